// Stand-in for UETool, a debug tool for inspecting views: no-op (its menu is never shown).
package me.ele.uetool;

public final class UETool {
    private UETool() {
    }

    public static void showUETMenu() {
    }

    public static void dismissUETMenu() {
    }
}
