/*
 * Opens the coupling editor from the main hand and keeps the coupling in the stack's "coupling"
 * tag. addBlock writes the contraption reference and appends a numbered block entry.
 * getDisplayDatas reads the entries back in insertion order, and the two remove methods each clear
 * one part. openFromMainHand is shared with AnimatableBlockControllerItem.
 */
package willow.train.kuayue.item;

import com.simibubi.create.content.contraptions.AbstractContraptionEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuConstructor;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

import willow.train.kuayue.client.menus.AutomaticControlCouplingMenu;

/**
 * Records blocks of a train (a contraption) under "coupling": the contraption in "basic", each
 * block with a name in "blocks". Using it in the air opens the coupling editor.
 */
public class AutomaticControlCouplingItem extends Item {
    public AutomaticControlCouplingItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * One listed block: its pos is fixed, while its name can be reassigned.
     */
    public static class CouplingDisplayData {
        public String name;
        public final BlockPos pos;

        public CouplingDisplayData(String name, BlockPos pos) {
            this.name = name;
            this.pos = pos;
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return openFromMainHand(player, hand, (id, inventory, p) -> new AutomaticControlCouplingMenu(id, inventory), "container.kuayue.acc.title");
    }

    /**
     * Opens the menu on the server. Its screen edits the stack in the selected slot, so only the
     * main hand opens it.
     */
    public static InteractionResultHolder<ItemStack> openFromMainHand(Player player, InteractionHand hand, MenuConstructor menu, String title) {
        ItemStack stack = player.m_21120_(hand);
        // The client returns the same result without opening anything, and an off-hand use only
        // returns the stack.
        if (player instanceof ServerPlayer serverPlayer && hand == InteractionHand.MAIN_HAND) {
            // The extra-data writer is empty, so the client menu receives no additional bytes.
            NetworkHooks.openScreen(serverPlayer, new SimpleMenuProvider(menu, Component.m_237115_(title)), buf -> {});
        }
        return InteractionResultHolder.m_19090_(stack);
    }

    public static void addBlock(ItemStack stack, AbstractContraptionEntity contraptionEntity, BlockPos localPos) {
        // basic is overwritten on every call. A coupling therefore refers to the contraption of
        // the latest recorded block, even if earlier blocks came from another contraption.
        stack.m_41698_("coupling").m_128365_("basic", basic(contraptionEntity));
        addBlock(stack, new CouplingDisplayData(localPos.m_123344_(), localPos));
    }

    private static CompoundTag basic(AbstractContraptionEntity contraptionEntity) {
        CompoundTag tag = new CompoundTag();
        tag.m_128362_("contraption", contraptionEntity.m_20148_());
        return tag;
    }

    public static void addBlock(ItemStack stack, CouplingDisplayData data) {
        CompoundTag blocks = stack.m_41698_("coupling").m_128469_("blocks");
        // Entries sit under "0", "1", and so on, with "count" holding the next free key. With
        // count 2, the block goes under "2" and count becomes 3. No existing pos is checked, so
        // recording a block twice lists it twice.
        int count = blocks.m_128451_("count");
        CompoundTag block = new CompoundTag();
        block.m_128359_("name", data.name);
        block.m_128356_("pos", data.pos.m_121878_());
        blocks.m_128365_(String.valueOf(count), block);
        blocks.m_128405_("count", count + 1);
        // Storing blocks back under "coupling" keeps the entry even on the first call, before
        // "blocks" existed in the stack.
        stack.m_41698_("coupling").m_128365_("blocks", blocks);
    }

    public static void removeAllBlock(ItemStack stack) {
        // Dropping the whole "blocks" tag also drops "count", so the next addBlock starts again at
        // "0"; basic stays.
        stack.m_41698_("coupling").m_128473_("blocks");
    }

    public static void removeBasic(ItemStack stack) {
        stack.m_41698_("coupling").m_128473_("basic");
    }

    public static List<CouplingDisplayData> getDisplayDatas(ItemStack stack) {
        CompoundTag blocks = stack.m_41698_("coupling").m_128469_("blocks");
        List<CouplingDisplayData> result = new ArrayList<>();
        // Reading stops at count, and each pos is rebuilt from the long that addBlock stored.
        for (int i = 0; i < blocks.m_128451_("count"); i++) {
            CompoundTag block = blocks.m_128469_(String.valueOf(i));
            result.add(new CouplingDisplayData(block.m_128461_("name"), BlockPos.m_122022_(block.m_128454_("pos"))));
        }
        return result;
    }
}
