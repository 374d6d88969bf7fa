/*
 * Gathers door interactions into a map keyed by each interaction's key string. Only interactions
 * whose group equals this group's name "door" are accepted, and they are served back by key or as
 * the whole map.
 */
package willow.train.kuayue.interaction.door;

import java.util.HashMap;

import net.minecraft.network.chat.Component;

import willow.train.kuayue.interaction.base.ICustomInteraction;
import willow.train.kuayue.interaction.base.ICustomInteractionGroup;

public class DoorInteractionGroup implements ICustomInteractionGroup {
    /**
     * Filled only through addInteractions; a later interaction with an existing key replaces the
     * earlier one.
     */
    private HashMap<String, ICustomInteraction> interactionHashMap;

    public DoorInteractionGroup() {
        interactionHashMap = new HashMap<>();
    }

    @Override
    public void addInteractions(ICustomInteraction... interactions) {
        for (ICustomInteraction interaction : interactions) {
            // Interactions belonging to any other group are dropped silently rather than rejected
            // with an error.
            if (interaction.group().equals(name())) {
                interactionHashMap.put(interaction.key(), interaction);
            }
        }
    }

    @Override
    public String name() {
        return "door";
    }

    @Override
    public boolean automaticOnly() {
        return false;
    }

    @Override
    public Component descriptionId() {
        return Component.m_237115_("tooltip.kuayue.abc.door.group");
    }

    @Override
    public HashMap<String, ICustomInteraction> interactions() {
        // The live map is handed out, so a caller's changes alter this group's contents directly.
        return interactionHashMap;
    }

    @Override
    public ICustomInteraction getInteraction(String key) {
        // A key that was never added yields null.
        return interactionHashMap.getOrDefault(key, null);
    }
}
