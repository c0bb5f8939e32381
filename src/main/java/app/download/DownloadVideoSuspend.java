/*
 * Starts a post download inside a coroutine by resolving the post's original link: invokeSuspend
 * logs progress markers, turns the model's link into a string and passes it to
 * AppUtils.resolveInstagramLink together with a LinkResultLambda that carries the activity,
 * listener, model, view model, flag and action. What happens with the resolved link is left to
 * that lambda.
 */
package app.download;

import android.app.Activity;
import android.util.Log;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel;

import app.callbacks2.TaskCallback;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import continuations.SuspendLambda2;
import me.AppUtils;

public final class DownloadVideoSuspend
  extends SuspendLambda2
  implements Function2
{
  public final Activity activity;

  public final Function0 action;

  public final Boolean flag;

  public final LocalPostModel model;

  public final TaskCallback listener;

  public final DownloadViewModel viewModel;

  public DownloadVideoSuspend(LocalPostModel model, Activity activity, DownloadViewModel viewModel, Boolean flag, TaskCallback listener, Function0 action, Continuation completion)
  {
    super(2, completion);
    this.model = model;
    this.activity = activity;
    this.viewModel = viewModel;
    this.flag = flag;
    this.listener = listener;
    this.action = action;
  }

  @Override
  public final Continuation create(Object obj, Continuation completion)
  {
    // Copies all six captured values so each launch holds the same model, activity and callbacks
    // with its own completion.
    return new DownloadVideoSuspend(this.model, this.activity, this.viewModel, this.flag, this.listener, this.action, completion);
  }

  @Override
  public final Object invoke(Object obj, Object obj2)
  {
    ((DownloadVideoSuspend) this.create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    return "";
  }

  @Override
  public final Object invokeSuspend(Object result)
  {
    // Rethrows when result carries a failure; invoke always passes Unit, so this only matters when
    // the body is resumed with a failure.
    ResultKt.throwOnFailure(result);
    String message = "localPostModel.fromInstaUrlORWebviewBtn.toString() :";
    System.out.println(message);
    Log.e("CHECK_CALLING", "downloadVideo: 1");
    // String.valueOf turns a null link into the text "null" rather than throwing, so the resolve
    // call is still made.
    String originalLink = String.valueOf(this.model.getOriginalLink());
    Activity activity = this.activity;
    LocalPostModel model = this.model;
    DownloadViewModel viewModel = this.viewModel;
    Boolean flag = this.flag;
    TaskCallback listener = this.listener;
    Function0 action = this.action;
    AppUtils.resolveInstagramLink(originalLink, new LinkResultLambda(activity, listener, model, viewModel, flag, action));
    return "";
  }
}
