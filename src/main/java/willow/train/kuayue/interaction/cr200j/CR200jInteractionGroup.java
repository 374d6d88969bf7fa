/*
 * Gathers the CR200j interactions under the name "cr200j" in a map keyed by interaction key.
 * Interactions declaring another group are dropped when added. InteractionProcressor registers
 * this group by its name and finds interactions here through getInteraction.
 */
package willow.train.kuayue.interaction.cr200j;

import java.util.HashMap;

import net.minecraft.network.chat.Component;

import willow.train.kuayue.interaction.base.ICustomInteraction;
import willow.train.kuayue.interaction.base.ICustomInteractionGroup;

public class CR200jInteractionGroup implements ICustomInteractionGroup {
    /**
     * Filled only by addInteractions, one entry per distinct key.
     */
    private HashMap<String, ICustomInteraction> interactionHashMap = new HashMap<>();

    @Override
    public void addInteractions(ICustomInteraction... interactions) {
        for(ICustomInteraction interaction : interactions){
            // An interaction whose group() is not "cr200j", such as a door interaction, is
            // silently skipped; a repeated key overwrites the earlier one.
            if(interaction.group().equals(name())){
                interactionHashMap.put(interaction.key(), interaction);
            }
        }
    }

    @Override
    public String name() {
        return "cr200j";
    }

    @Override
    public boolean automaticOnly() {
        return false;
    }

    @Override
    public Component descriptionId() {
        return Component.m_237115_("tooltip.kuayue.abc.cr200j.group");
    }

    @Override
    public HashMap<String, ICustomInteraction> interactions() {
        // Returns the live map, so toFullTag iterates it and changes through it alter this group.
        return interactionHashMap;
    }

    @Override
    public ICustomInteraction getInteraction(String key) {
        // Null for an unknown key.
        return interactionHashMap.getOrDefault(key, null);
    }
}
