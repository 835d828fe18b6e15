// Stand-in for the Vimeo networking library's model Interaction (not served here); no members are used.
package com.valrebex.networking.model;

public class Interaction {
}
