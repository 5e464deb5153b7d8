// Stand-in for the game's bridge interface, which UtilsApp implements.
package com.sdk.pub;

public interface GameInterface {
    String gameMessage(int type, String message);
}
