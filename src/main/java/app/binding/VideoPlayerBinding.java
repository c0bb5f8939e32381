package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds 38 views of the player screen. Each is stored once from the constructor, with no null
 * check, so a null argument stays null.
 */
public final class VideoPlayerBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView thumbnailImage;

  public final ConstraintLayout topControls;

  public final ConstraintLayout bottomControls;

  public final TextView titleText;

  public final LinearLayout shareContainer;

  public final ImageView shareIcon;

  public final TextView timeCurrentText;

  public final TextView timeTotalText;

  public final LinearLayout controlsRow;

  public final ImageView playIcon;

  public final ImageView pauseIcon;

  public final ProgressBar loadingProgress;

  public final ImageView rewindIcon;

  public final ImageView forwardIcon;

  public final ImageView nextIcon;

  public final ImageView previousIcon;

  public final LinearLayout volumeContainer;

  public final ImageView volumeIcon;

  public final SeekBar seekBar;

  public final TextView speedText;

  public final LinearLayout downloadContainer;

  public final TextView downloadText;

  public final ImageView downloadIcon;

  public final TextView deleteText;

  public final LinearLayout deleteContainer;

  public final ImageView deleteIcon;

  public final FrameLayout adContainer;

  public final ImageView repeatIcon;

  public final ImageView shuffleIcon;

  public final ImageView fullscreenIcon;

  public final ConstraintLayout leftPanel;

  public final ConstraintLayout rightPanel;

  public final ImageView lockIcon;

  public final ImageView castIcon;

  public final TextView qualityText;

  public final TextView captionText;

  public final VideoView videoView;

  /**
   * Arguments are positional, and many share a type: sixteen are ImageViews, so swapping two still
   * compiles but wires the wrong controls. Groups are not ordered the same way. The download group
   * is container then text, while the delete group is text then container.
   */
  public VideoPlayerBinding(ConstraintLayout rootLayout, ImageView thumbnailImage,
      ConstraintLayout topControls, ConstraintLayout bottomControls, TextView titleText,
      LinearLayout shareContainer, ImageView shareIcon, TextView timeCurrentText,
      TextView timeTotalText, LinearLayout controlsRow, ImageView playIcon, ImageView pauseIcon,
      ProgressBar loadingProgress, ImageView rewindIcon, ImageView forwardIcon, ImageView nextIcon,
      ImageView previousIcon, LinearLayout volumeContainer, ImageView volumeIcon, SeekBar seekBar,
      TextView speedText, LinearLayout downloadContainer, TextView downloadText,
      ImageView downloadIcon, TextView deleteText, LinearLayout deleteContainer,
      ImageView deleteIcon, FrameLayout adContainer, ImageView repeatIcon, ImageView shuffleIcon,
      ImageView fullscreenIcon, ConstraintLayout leftPanel, ConstraintLayout rightPanel,
      ImageView lockIcon, ImageView castIcon, TextView qualityText, TextView captionText,
      VideoView videoView) {
    this.rootLayout = rootLayout;
    this.thumbnailImage = thumbnailImage;
    this.topControls = topControls;
    this.bottomControls = bottomControls;
    this.titleText = titleText;
    this.shareContainer = shareContainer;
    this.shareIcon = shareIcon;
    this.timeCurrentText = timeCurrentText;
    this.timeTotalText = timeTotalText;
    this.controlsRow = controlsRow;
    this.playIcon = playIcon;
    this.pauseIcon = pauseIcon;
    this.loadingProgress = loadingProgress;
    this.rewindIcon = rewindIcon;
    this.forwardIcon = forwardIcon;
    this.nextIcon = nextIcon;
    this.previousIcon = previousIcon;
    this.volumeContainer = volumeContainer;
    this.volumeIcon = volumeIcon;
    this.seekBar = seekBar;
    this.speedText = speedText;
    this.downloadContainer = downloadContainer;
    this.downloadText = downloadText;
    this.downloadIcon = downloadIcon;
    this.deleteText = deleteText;
    this.deleteContainer = deleteContainer;
    this.deleteIcon = deleteIcon;
    this.adContainer = adContainer;
    this.repeatIcon = repeatIcon;
    this.shuffleIcon = shuffleIcon;
    this.fullscreenIcon = fullscreenIcon;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.lockIcon = lockIcon;
    this.castIcon = castIcon;
    this.qualityText = qualityText;
    this.captionText = captionText;
    this.videoView = videoView;
  }
}
