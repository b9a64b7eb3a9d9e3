package net.norvito.waifoai;

public final class Constants {
}
