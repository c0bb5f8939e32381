package app.videoplayer
// SCRATCH stand-in
class VideoPlayerController { fun togglePlayPause() {} }
