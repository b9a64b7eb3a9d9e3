package net.norvito.waifoai;

/** How a network is secured, from its scan capabilities. */
public enum SecurityType {
    OPEN,
    WEP,
    PSK,
    EAP
}
