/*
 * Binds the child views of two layouts. inflate inflates the delete-confirm dialog, and bind reads
 * a search bar's views from an existing root. Both look up the required IDs one at a time through
 * e_2.v and stop at the first null result, throwing a NullPointerException that names that ID.
 * Otherwise they pass the views they found to the ten-argument constructor. getRootLayout later
 * reads the root field back as a ConstraintLayout.
 */
package app.database.schema;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R.ViewIds;


/**
 * One class with several roles, picked by variant: 1 from the no-argument constructor, 5 from
 * inflate, 7 from bind, else the screen's own (the language and guide screens pass theirs). The
 * WorkManager and transport-runtime roles the optimizer had merged in are left out: nothing in the
 * app uses them. The fields are untyped Objects reused by each
 * role, so what a field holds depends on which constructor built the instance, not on its name.
 */
public final class WorkerBinding {
    /**
     * Fixed at construction; getRootLayout switches on it.
     */
    public final int variant;

    public Object root;
    public Object cache;
    public Object workDatabase;
    public Object workerFactory;
    public Object listener;
    public Object name;
    public Object configuration;
    public Object taskExecutor;
    public Object tags;

    /**
     * Every Object field stays null here, so getRootLayout returns null for such an instance.
     */
    public WorkerBinding() {
        this.variant = 1;
    }

    public static WorkerBinding bind(View root) {
        // i always holds the ID about to be looked up, so when the chain breaks the error names
        // the first missing view. For example, if DummyEditText, backButton and bottomLine are
        // found but searchContainer is null, i is ViewIds.searchContainer when the throw runs.
        int i = ViewIds.DummyEditText;
        EditText dummyEditText = (EditText)com.bumptech.glide.e_2.v(ViewIds.DummyEditText, root);

        if (dummyEditText != null) {
            i = ViewIds.backButton;
            ImageButton backButton = (ImageButton)
                    com.bumptech.glide.e_2.v(ViewIds.backButton, root);
            if (backButton != null) {
                i = ViewIds.bottomLine;
                View bottomline = (View)com.bumptech.glide.e_2.v(ViewIds.bottomLine, root);
                if (bottomline != null) {
                    i = ViewIds.searchContainer;
                    ConstraintLayout searchContainer = (ConstraintLayout)
                            com.bumptech.glide.e_2.v(ViewIds.searchContainer, root);
                    if (searchContainer != null) {
                        i = ViewIds.searchEditText;
                        EditText searchEditText = (EditText)
                                com.bumptech.glide.e_2.v(ViewIds.searchEditText, root);
                        if (searchEditText != null) {
                            i = ViewIds.searchIcon;
                            AppCompatImageView searchIcon = (AppCompatImageView)
                                    com.bumptech.glide.e_2.v(ViewIds.searchIcon, root);
                            if (searchIcon != null) {
                                i = ViewIds.searchViewHolder;
                                ConstraintLayout searchViewHolder = (ConstraintLayout)
                                        com.bumptech.glide.e_2.v(ViewIds.searchViewHolder, root);
                                if (searchViewHolder != null) {
                                    i = ViewIds.voiceButton;
                                    ImageButton voiceButton = (ImageButton)
                                            com.bumptech.glide.e_2.v(ViewIds.voiceButton, root);
                                    if (voiceButton != null) {
                                        // root must be a FrameLayout, or this cast throws
                                        // ClassCastException. The views land in these fields:
                                        // dummyEditText in listener, backButton in configuration,
                                        // bottomline in taskExecutor, searchContainer in
                                        // workerFactory, searchEditText in workDatabase,
                                        // searchIcon in name, searchViewHolder in tags and
                                        // voiceButton in cache.
                                        return new WorkerBinding((FrameLayout) root, dummyEditText, backButton, bottomline, searchContainer, searchEditText, searchIcon, searchViewHolder, voiceButton, 7);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full package:type/entry name for the
        // message.
        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static WorkerBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the inflated root without
        // attaching it to any parent.
        View rootView = inflater.inflate(R.layout.dialog_delete_confirm, null, false);
        int i = ViewIds.btnCancel;
        FrameLayout btnCancel = (FrameLayout)com.bumptech.glide.e_2.v(ViewIds.btnCancel, rootView);
        if (btnCancel != null) {
            i = ViewIds.btnOKGotIt;
            FrameLayout btnOkGotit = (FrameLayout)com.bumptech.glide.e_2.v(ViewIds.btnOKGotIt, rootView);
            if (btnOkGotit != null) {
                // The root is cast without a lookup, so the layout's root element must be a
                // CardView. It is later passed both as root and as the third view.
                CardView cancelLayout = (CardView)rootView;
                i = ViewIds.textView23;
                TextView textView23 = (TextView)com.bumptech.glide.e_2.v(ViewIds.textView23, rootView);
                if (textView23 != null) {
                    i = ViewIds.textView24Holder;
                    ConstraintLayout textView24Holder = (ConstraintLayout)
                            com.bumptech.glide.e_2.v(ViewIds.textView24Holder, rootView);
                    if (textView24Holder != null) {
                        i = ViewIds.textView55;
                        TextView textView55 = (TextView)com.bumptech.glide.e_2.v(ViewIds.textView55, rootView);
                        if (textView55 != null) {
                            i = ViewIds.txtCancel;
                            TextView txtCancel = (TextView)com.bumptech.glide.e_2.v(ViewIds.txtCancel, rootView);
                            if (txtCancel != null) {
                                i = ViewIds.txtOk;
                                TextView txtOk = (TextView)com.bumptech.glide.e_2.v(ViewIds.txtOk, rootView);
                                if (txtOk != null) {
                                    // The views land in these fields: btnCancel in listener,
                                    // btnOkGotit in configuration, the CardView root again in
                                    // taskExecutor, textView23 in workerFactory, textView24Holder
                                    // in workDatabase, textView55 in name, txtCancel in tags and
                                    // txtOk in cache.
                                    return new WorkerBinding(cancelLayout, btnCancel, btnOkGotit, cancelLayout, textView23, textView24Holder, textView55, txtCancel, txtOk, 5);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final ConstraintLayout getRootLayout() {
        // Every branch casts the same root field, so the result does not depend on variant. root
        // must be a ConstraintLayout or null, or the cast throws ClassCastException.
        switch(variant) {
            case 3: {
                return ((ConstraintLayout) this.root);
            }
            case 4: {
                return ((ConstraintLayout) this.root);
            }
            default: {
                return ((ConstraintLayout) this.root);
            }
        }
    }

    /**
     * The last parameter becomes variant, not a view ID. The eight views fill listener,
     * configuration, taskExecutor, workerFactory, workDatabase, name, tags and cache, in that
     * order.
     */
    public WorkerBinding(Object root, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, int viewId) {
        this.variant = viewId;
        this.root = root;
        this.listener = p1;
        this.configuration = p2;
        this.taskExecutor = p3;
        this.workerFactory = p4;
        this.workDatabase = p5;
        this.name = p6;
        this.tags = p7;
        this.cache = p8;
    }


}
