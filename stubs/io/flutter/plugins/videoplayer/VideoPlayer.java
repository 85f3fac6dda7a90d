// Stand-in for Flutter video_player: a player instance looked up by id.
package io.flutter.plugins.videoplayer;

public class VideoPlayer {
}
