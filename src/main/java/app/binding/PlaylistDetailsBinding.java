/*
 * Binds the activity_playlist_details layout to a RelativeLayout root and nine required children:
 * two LinearLayouts, a plain View, two AppCompatImageViews, three AppCompatTextViews and a
 * RecyclerView. inflate creates the tree and forwards its root to bind. bind looks up each child
 * in declaration order and returns a binding only when all are present. Otherwise it throws an
 * exception naming the first id it failed to find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrivel.music.first.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlaylistDetailsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * All view fields are public and final; they are set once by the private constructor and read
     * directly by callers.
     */
    @NonNull
    public final LinearLayout buttonContainer;

    /**
     * Declared as plain View, so any view class under this id satisfies bind, and callers need a
     * cast for subtype methods.
     */
    @NonNull
    public final View haftView;

    @NonNull
    public final AppCompatImageView icDelete;

    /**
     * Typed as AppCompatTextView while icDelete and icEdit are AppCompatImageView, so the layout
     * must use a text view class for this id or bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView icDownload;

    @NonNull
    public final AppCompatImageView icEdit;

    @NonNull
    public final AppCompatTextView labelCount;

    @NonNull
    public final AppCompatTextView labelPlaylistName;

    @NonNull
    public final LinearLayout playAll;

    @NonNull
    public final RecyclerView songListView;

    /**
     * Private; bind calls it only after every lookup has returned non-null.
     */
    private PlaylistDetailsBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout buttonContainer, @NonNull View haftView,
            @NonNull AppCompatImageView icDelete, @NonNull AppCompatTextView icDownload,
            @NonNull AppCompatImageView icEdit, @NonNull AppCompatTextView labelCount,
            @NonNull AppCompatTextView labelPlaylistName, @NonNull LinearLayout playAll,
            @NonNull RecyclerView songListView) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.haftView = haftView;
        this.icDelete = icDelete;
        this.icDownload = icDownload;
        this.icEdit = icEdit;
        this.labelCount = labelCount;
        this.labelPlaylistName = labelPlaylistName;
        this.playAll = playAll;
        this.songListView = songListView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlaylistDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attach, so the inflated root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlaylistDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so the inflater returns the layout root; attaching happens
        // below, and bind always gets the root.
        View root = inflater.inflate(R.layout.activity_playlist_details, parent, false);
        if (attachToParent) {
            // Only runs when attachToParent is true, which requires parent to be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The argument must be the layout root, a RelativeLayout; the search covers only the views
     * beneath it.
     */
    @NonNull
    public static PlaylistDetailsBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be reported by name.
        int id;
        // Each null check breaks out with id still set to the failing lookup, so control reaches
        // the throw knowing which view was absent.
        missingId: {
            id = R.id.buttonContainer;
            LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.haftView;
            View haftView = ViewBindings.findChildViewById(rootView, id);
            if (haftView == null) {
                break missingId;
            }

            id = R.id.icDelete;
            AppCompatImageView icDelete = ViewBindings.findChildViewById(rootView, id);
            if (icDelete == null) {
                break missingId;
            }

            id = R.id.icDownload;
            AppCompatTextView icDownload = ViewBindings.findChildViewById(rootView, id);
            if (icDownload == null) {
                break missingId;
            }

            id = R.id.icEdit;
            AppCompatImageView icEdit = ViewBindings.findChildViewById(rootView, id);
            if (icEdit == null) {
                break missingId;
            }

            id = R.id.labelCount;
            AppCompatTextView labelCount = ViewBindings.findChildViewById(rootView, id);
            if (labelCount == null) {
                break missingId;
            }

            id = R.id.labelPlaylistName;
            AppCompatTextView labelPlaylistName = ViewBindings.findChildViewById(rootView, id);
            if (labelPlaylistName == null) {
                break missingId;
            }

            id = R.id.playAll;
            LinearLayout playAll = ViewBindings.findChildViewById(rootView, id);
            if (playAll == null) {
                break missingId;
            }

            id = R.id.songListView;
            RecyclerView songListView = ViewBindings.findChildViewById(rootView, id);
            if (songListView == null) {
                break missingId;
            }

            // The argument order follows the constructor. icDelete and icEdit share a type, as do
            // icDownload, labelCount and labelPlaylistName, so a swap would compile yet bind the
            // wrong views.
            return new PlaylistDetailsBinding((RelativeLayout) rootView, buttonContainer, haftView,
                    icDelete, icDownload, icEdit, labelCount, labelPlaylistName, playAll,
                    songListView);
        }
        // For example, if haftView and playAll are both missing, the lookup stops at haftView,
        // which comes first, and only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
