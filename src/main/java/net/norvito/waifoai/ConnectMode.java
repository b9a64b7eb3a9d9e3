/*
 * Defines two connection modes, STANDALONE and WEB_ASSOCIATE.
 */
package net.norvito.waifoai;

public enum ConnectMode {
    STANDALONE,
    WEB_ASSOCIATE
}
