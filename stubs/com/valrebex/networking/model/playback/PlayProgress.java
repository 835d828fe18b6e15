// Stand-in for the Vimeo networking library's model PlayProgress (not served here); no members are used.
package com.valrebex.networking.model.playback;

public class PlayProgress {
}
