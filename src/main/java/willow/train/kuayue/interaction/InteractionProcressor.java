/*
 * Keeps a static registry of interaction groups keyed by group name, filled when the class is
 * first loaded, and resolves a group name plus an interaction key to a registered interaction.
 * Each group is populated through register, which adds the interactions to the group and then
 * stores the group under its own name. RemoteControlInteractionBehaviour resolves interactions
 * through getInteraction, and toFullTag writes every group's interaction names into a tag.
 */
package willow.train.kuayue.interaction;

import java.util.HashMap;

import net.minecraft.nbt.CompoundTag;

import willow.train.kuayue.interaction.base.ICustomInteraction;
import willow.train.kuayue.interaction.base.ICustomInteractionGroup;
import willow.train.kuayue.interaction.cr200j.CR200jFairingSwitchInteraction;
import willow.train.kuayue.interaction.cr200j.CR200jInteractionGroup;
import willow.train.kuayue.interaction.cr200j.CR200jWindShieldSwitchInteraction;
import willow.train.kuayue.interaction.door.DoorCloseInteraction;
import willow.train.kuayue.interaction.door.DoorInteractionGroup;
import willow.train.kuayue.interaction.door.DoorOpenInteraction;
import willow.train.kuayue.interaction.door.DoorSwitchInteraction;

public class InteractionProcressor {
    /**
     * Must be declared before the group constants: static fields initialise in textual order, so
     * register would otherwise see a null map.
     */
    public static final HashMap<String, ICustomInteractionGroup> INTERACTIONS = new HashMap<>();

    public static final ICustomInteractionGroup CR200J_INTERACTIONS =
            register(new CR200jInteractionGroup(),new CR200jFairingSwitchInteraction(),new CR200jWindShieldSwitchInteraction());
    public static final ICustomInteractionGroup DOOR_INTERACTIONS =
            register(new DoorInteractionGroup(),new DoorCloseInteraction(),new DoorOpenInteraction(),new DoorSwitchInteraction());

    /**
     * Returns the same group so it can be kept in a constant; a later group with an equal name()
     * replaces the earlier map entry.
     */
    public static ICustomInteractionGroup register(ICustomInteractionGroup group, ICustomInteraction... interactions){
        group.addInteractions(interactions);
        INTERACTIONS.put(group.name(),group);
        return group;
    }

    public static void invoke(){

    }

    public static CompoundTag toFullTag(CompoundTag tag){
        for(String groupName : INTERACTIONS.keySet()){
            for(String name : INTERACTIONS.get(groupName).interactions().keySet()){
                // For each group name, passes either the name alone or the value read by m_128461_
                // followed by ", " and the name, chosen by m_128441_; if m_128461_ gave "fairing",
                // the next call stores "fairing, wind_shield", in HashMap order.
                tag.m_128359_(groupName,tag.m_128441_(groupName) ? tag.m_128461_(groupName)+", "+name : name);
            }
        }
        return tag;
    }

    /**
     * Returns null when the group name is unknown, or when the group itself has no interaction for
     * the key.
     */
    public static ICustomInteraction getInteraction(String groupKey, String interactionKey){
        if(INTERACTIONS.get(groupKey)!=null){
            return INTERACTIONS.get(groupKey).getInteraction(interactionKey);
        }
        return null;
    }

    /**
     * Null when no group is registered under the key.
     */
    public static ICustomInteractionGroup getGroup(String groupKey){
        return INTERACTIONS.getOrDefault(groupKey,null);
    }
}
