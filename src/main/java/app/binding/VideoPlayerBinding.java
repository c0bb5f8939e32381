/*
 * Holds references to the thirty-eight views of a video player screen as final fields, filled by
 * one constructor that takes them in field order. Arguments go to fields strictly by position, and
 * the parameter names do not line up with the field names: rootLayout goes to appBar,
 * bottomControls to rootView, and so on. A change to either list must keep both in the same order,
 * because the compiler only checks that each widget type fits.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class VideoPlayerBinding {
  public final ConstraintLayout appBar;

  public final ImageView appVideoBackJump;

  public final ConstraintLayout appVideoBottomBox;

  /**
   * Filled from the fourth argument, bottomControls; the first argument goes to appBar.
   */
  public final ConstraintLayout rootView;

  public final TextView appVideoBrightness;

  public final LinearLayout appVideoBrightnessBox;

  public final ImageView appVideoCrop;

  public final TextView appVideoCurrentTime;

  public final TextView appVideoEndTime;

  public final LinearLayout appVideoFastForwardBox;

  public final ImageView appVideoFullscreen;

  public final ImageView appVideoJumpNext;

  public final ProgressBar appVideoLoading;

  public final ImageView appVideoLock;

  public final ImageView appVideoNext;

  public final ImageView appVideoPlay;

  public final ImageView appVideoPrevious;

  public final LinearLayout appVideoReplay;

  public final ImageView appVideoReplayIcon;

  public final SeekBar appVideoSeekBar;

  public final TextView appVideoSpeed;

  public final LinearLayout appVideoStatus;

  public final TextView appVideoStatusText;

  public final ImageView appVideoUnlock;

  public final TextView appVideoVolume;

  public final LinearLayout appVideoVolumeBox;

  public final ImageView appVideoVolumeIcon;

  public final FrameLayout audioView;

  public final ImageView backIcon;

  public final ImageView btnDelete;

  public final ImageView btnDownload;

  public final ConstraintLayout layoutSideOptions;

  public final ConstraintLayout menuWSControl;

  public final ImageView shareIcon;

  public final ImageView ticAlreadySaved;

  public final TextView tvNoPreview;

  public final TextView vidTitle;

  public final VideoView videoView;

  /**
   * Example of the positional mapping: the eleventh argument, playIcon, becomes
   * appVideoFullscreen, and the sixteenth, nextIcon, becomes appVideoPlay. A caller must order
   * arguments by the fields, not by these parameter names.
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
    this.appBar = rootLayout;
    this.appVideoBackJump = thumbnailImage;
    this.appVideoBottomBox = topControls;
    this.rootView = bottomControls;
    this.appVideoBrightness = titleText;
    this.appVideoBrightnessBox = shareContainer;
    this.appVideoCrop = shareIcon;
    this.appVideoCurrentTime = timeCurrentText;
    this.appVideoEndTime = timeTotalText;
    this.appVideoFastForwardBox = controlsRow;
    this.appVideoFullscreen = playIcon;
    this.appVideoJumpNext = pauseIcon;
    this.appVideoLoading = loadingProgress;
    this.appVideoLock = rewindIcon;
    this.appVideoNext = forwardIcon;
    this.appVideoPlay = nextIcon;
    this.appVideoPrevious = previousIcon;
    this.appVideoReplay = volumeContainer;
    this.appVideoReplayIcon = volumeIcon;
    this.appVideoSeekBar = seekBar;
    this.appVideoSpeed = speedText;
    this.appVideoStatus = downloadContainer;
    this.appVideoStatusText = downloadText;
    this.appVideoUnlock = downloadIcon;
    this.appVideoVolume = deleteText;
    this.appVideoVolumeBox = deleteContainer;
    this.appVideoVolumeIcon = deleteIcon;
    this.audioView = adContainer;
    this.backIcon = repeatIcon;
    this.btnDelete = shuffleIcon;
    this.btnDownload = fullscreenIcon;
    this.layoutSideOptions = leftPanel;
    this.menuWSControl = rightPanel;
    // The shareIcon field takes lockIcon, the thirty-fourth argument, while the seventh argument,
    // also named shareIcon, goes to appVideoCrop.
    this.shareIcon = lockIcon;
    this.ticAlreadySaved = castIcon;
    this.tvNoPreview = qualityText;
    this.vidTitle = captionText;
    // videoView is the only argument whose name matches the field it fills.
    this.videoView = videoView;
  }
}
