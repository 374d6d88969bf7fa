// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * One dimension's saved data. The "disk" is the server's map; each entry is stored under the
 * dimension's name, a slash and the data's name (e.g. "minecraft:overworld/kuayue_graphs").
 */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> disk;
    private final String prefix;

    public DimensionDataStorage(Map<String, CompoundTag> disk, String prefix) {
        this.disk = disk;
        this.prefix = prefix;
    }

    public synchronized <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        T data = m_164858_(load, name);
        if (data == null) {
            data = create.get();
            m_164855_(name, data);
        }
        return data;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends SavedData> T m_164858_(Function<CompoundTag, T> load, String name) {
        SavedData data = cache.get(name);
        if (data == null) {
            CompoundTag tag;
            synchronized (disk) {
                tag = disk.get(prefix + name);
            }
            // A missing tag is not cached, so later calls read the disk map again, while the host
            // caches the miss; a load that throws propagates here, while the host logs it and
            // returns null.
            if (tag != null) {
                data = load.apply(tag.m_6426_());
                cache.put(name, data);
            }
        }
        return (T) data;
    }

    public synchronized void m_164855_(String name, SavedData data) {
        cache.put(name, data);
    }

    /** Writes every dirty entry to the disk map and clears its dirty flag. */
    public synchronized void save() {
        cache.forEach((name, data) -> {
            if (data.m_77764_()) {
                CompoundTag tag = data.m_7176_(new CompoundTag());
                synchronized (disk) {
                    disk.put(prefix + name, tag.m_6426_());
                }
                data.m_77760_(false);
            }
        });
    }
}
