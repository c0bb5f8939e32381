/*
 * Coroutine body that fills the slide dialog from saved local items. It clears the image helper,
 * then reads only the first model: a post or a story each launches its own slider task and wires
 * the previous and next buttons with its own codes. An empty list shows an error toast and closes
 * the dialog.
 */
package app.callback;

import app.adapter.SwitchClickListener;

import android.widget.ImageView;
import android.widget.Toast;

import async.CoroutineScope;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalStoryModel;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.SuperLocalModel;

import coroutines.Continuation;

import dispatch.MainDispatcherLoader;

import helpers.ImageViewHelper;

import internal.SuspendLambda;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import ui.QualityItemBinding;

public final class LocalModelLoader extends SuspendLambda implements Function2 {
    public final ImageViewHelper imageViewHelper;
    public final ArrayList models;
    public final ExitConfirmDialog dialog;

    public LocalModelLoader(ImageViewHelper imageViewHelper, ArrayList arrayList, ExitConfirmDialog exitConfirmDialog, Continuation continuation) {
        super(2, continuation);
        this.imageViewHelper = imageViewHelper;
        this.models = arrayList;
        this.dialog = exitConfirmDialog;
    }

    /**
     * Ignores the value argument and builds a fresh instance with the same helper, list and
     * dialog, bound to the given continuation.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ArrayList arrayList = models;
        ExitConfirmDialog exitConfirmDialog = dialog;
        return new LocalModelLoader(imageViewHelper, arrayList, exitConfirmDialog, continuation);
    }

    /**
     * Each call creates a new instance and runs its body at once, with Unit as the resumed result.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LocalModelLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resume result carries a failure, so the body runs only after a
        // successful resume.
        ResultKt.throwOnFailure(result);
        // A null helper is allowed and skipped.
        if (imageViewHelper != null) {
            imageViewHelper.clear();
        }
        // Only the first model is used; with three models, the elements at index 1 and 2 are not
        // read here.
        if (models.size() > 0) {
            SuperLocalModel superLocalModel = (SuperLocalModel) CollectionsKt.first(models);
            int itemPlateform = dialog.getItem().getItemPlateform();
            // A first model that is neither a post nor a story matches neither branch, so nothing
            // is launched and the dialog stays open.
            if (superLocalModel instanceof LocalPostModel) {
                LocalPostModel localPostModel = (LocalPostModel) superLocalModel;
                // loads the first slide on the main dispatcher
                com.bumptech.glide.e_2.X(com.bumptech.glide.c_2.a0(dialog), MainDispatcherLoader.dispatcher, 0, new ShowPostSliderTask(dialog, localPostModel, itemPlateform, true, null), 2);
                QualityItemBinding qualityItemBinding = dialog.binding;
                // With no binding the slider task still runs, but the buttons are not given new
                // listeners; posts use code 1 for previous and 18 for next.
                if (qualityItemBinding != null) {
                    ((ImageView) qualityItemBinding.previousButton).setOnClickListener(new FragmentDismissClickListener(dialog, 1));
                    ((ImageView) qualityItemBinding.nextButton).setOnClickListener(new SwitchClickListener(18, localPostModel, dialog));
                }
            } else if (superLocalModel instanceof LocalStoryModel) {
                LocalStoryModel localStoryModel = (LocalStoryModel) superLocalModel;
                com.bumptech.glide.e_2.X(com.bumptech.glide.c_2.a0(dialog), MainDispatcherLoader.dispatcher, 0, new ShowStorySliderTask(dialog, localStoryModel, itemPlateform, true, null), 2);
                QualityItemBinding qualityItemBinding2 = dialog.binding;
                // Stories use code 0 for previous and 17 for next instead of the post values.
                if (qualityItemBinding2 != null) {
                    ((ImageView) qualityItemBinding2.previousButton).setOnClickListener(new FragmentDismissClickListener(dialog, 0));
                    ((ImageView) qualityItemBinding2.nextButton).setOnClickListener(new SwitchClickListener(17, localStoryModel, dialog));
                }
            }
        } else {
            // Reached only for an empty list; duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(dialog.getContext(),
                    dialog.getString(com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R.string.ItemCorrupted),
                    0).show();
            // Dismissal errors are printed and swallowed, so the body still returns Unit normally.
            try {
                dialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }
}
