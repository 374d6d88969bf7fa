/*
 * Sends a translatable message to a player in a fixed colour; the three public methods only pick
 * the colour and share one private helper that builds and sends the component.
 */
package willow.train.kuayue.util.client;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/**
 * Shows the player the "msg.kuayue.<key>" line: errors red, warnings yellow, successes green.
 */
public class ComponentTranslationTool {
    public static void showError(Player player, String key, boolean actionBar) {
        show(player, key, ChatFormatting.RED, actionBar);
    }

    public static void showWarning(Player player, String key, boolean actionBar) {
        show(player, key, ChatFormatting.YELLOW, actionBar);
    }

    public static void showSuccess(Player player, String key, boolean actionBar) {
        show(player, key, ChatFormatting.GREEN, actionBar);
    }

    /**
     * Callers pass only the key suffix, e.g. catenary_removed becomes msg.kuayue.catenary_removed;
     * the boolean goes to the player together with the message, unchanged.
     */
    private static void show(Player player, String key, ChatFormatting color, boolean actionBar) {
        player.m_5661_(Component.m_237115_("msg.kuayue." + key).m_130940_(color), actionBar);
    }
}
