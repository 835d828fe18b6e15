// Stand-in for the Vimeo networking library's model VideoLog (not served here); no members are used.
package com.valrebex.networking.model.playback;

public class VideoLog {
}
