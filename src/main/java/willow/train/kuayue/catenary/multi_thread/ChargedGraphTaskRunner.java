/*
 * Lets tasks be queued from anywhere while tick does the actual work. Each tick drains the queue
 * and runs every task against its graph. It then hands the collected results to the block entities
 * as graph id, voltage and overload state, sending each graph at most once. The graph map is saved
 * with the overworld and read back the first time data is called for a world, and clear empties
 * all state.
 */
package willow.train.kuayue.catenary.multi_thread;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

import willow.train.kuayue.Main;
import willow.train.kuayue.catenary.logic.ChargedGraph;
import willow.train.kuayue.catenary.multi_thread.execute_result.ChargedGraphTaskExecuteResult;
import willow.train.kuayue.catenary.multi_thread.task.ChargedGraphTask;
import willow.train.kuayue.catenary.multi_thread.task.ForceUpdateVoltageTask;
import willow.train.kuayue.catenary.multi_thread.task.RemoveNodeTask;
import willow.train.kuayue.catenary.util.IChargeable;

/**
 * Keeps the charged graphs by id and runs the submitted tasks on the server tick, each against the
 * graph it names (or, where that graph is gone, the live one holding its position); the results
 * then reach the charged block entities at their positions.
 */
public class ChargedGraphTaskRunner {
    /**
     * Graphs keyed by id; a split or merge replaces old ids with new ones, and graphAt covers
     * tasks that still name an old id.
     */
    public final HashMap<UUID, ChargedGraph> graphs = new HashMap<>();
    /**
     * A concurrent queue, so tasks may be added from other threads while tick drains it.
     */
    private final Queue<ChargedGraphTask> tasks = new ConcurrentLinkedQueue<>();
    /**
     * Insertion-ordered, so results are handed back in the order their tasks ran.
     */
    private final Map<ChargedGraphTask, List<ChargedGraphTaskExecuteResult>> results = new LinkedHashMap<>();

    public void addTask(ChargedGraphTask task) {
        // Every queued task gets a random id from the mod's shared random source.
        task.setTaskID(Main.KY_RANDOM.nextInt());
        tasks.add(task);
    }

    public void addGraph(ChargedGraph graph) {
        graphs.put(graph.id(), graph);
    }

    public void addGraph(Collection<ChargedGraph> graphs) {
        graphs.forEach(this::addGraph);
    }

    public void removeGraph(ChargedGraph graph) {
        graphs.remove(graph.id());
    }

    public void addResults(ChargedGraphTask task, ChargedGraphTaskExecuteResult result) {
        results.computeIfAbsent(task, t -> new ArrayList<>()).add(result);
    }

    /**
     * Runs every queued task, then hands the results back: a result on a live graph gives every
     * block of that graph its state; one whose graph is gone reaches the block entity at its task's
     * position with the result's own values.
     */
    public void tick(MinecraftServer server) {
        ChargedGraphTask task;
        while ((task = tasks.poll()) != null) {
            // A task with no graph id runs with no graph; an id no longer in the map falls back to
            // the live graph that holds the task's position.
            ChargedGraph graph = task.getGraphID() == null ? null
                    : graphs.containsKey(task.getGraphID()) ? graphs.get(task.getGraphID()) : graphAt(task);
            addResults(task, task.execute(graph));
            // A removal that leaves its graph whole works the graph's voltage and capacity out
            // again from the generators left, on this tick.
            if (task instanceof RemoveNodeTask remove && graph != null && graphs.containsKey(graph.id())) {
                addTask(new ForceUpdateVoltageTask(graph.id(), remove.level, remove.dimension, remove.pos));
            }
        }
        // Graphs already sent this tick; each is sent to its blocks at most once, however many
        // results name it.
        Set<ChargedGraph> refreshed = new HashSet<>();
        for (Map.Entry<ChargedGraphTask, List<ChargedGraphTaskExecuteResult>> entry : results.entrySet()) {
            for (ChargedGraphTaskExecuteResult result : entry.getValue()) {
                // A result may name its own task, and that task's dimension and position are then
                // used instead of those of the task that produced the result.
                ChargedGraphTask target = result.getTask() == null ? entry.getKey() : result.getTask();
                ServerLevel level = target.getDimension() == null ? null : server.m_129880_(target.getDimension());
                ChargedGraph graph = result.getGraphId() == null ? null : graphs.get(result.getGraphId());
                if (level != null && graph != null) {
                    if (refreshed.add(graph)) {
                        // Every block of the graph gets the graph's id, the single graph voltage
                        // and its overload state.
                        graph.getBlocks().forEach(pos -> deliver(level, pos, graph.id(), graph.getVoltageAt(level, pos), graph.isOverload()));
                    }
                } else if (level != null && target.getBlockPos() != null) {
                    deliver(level, target.getBlockPos(), result.getGraphId(), result.getVoltage(), false);
                }
                result.remove();
            }
        }
        // Everything has been delivered, so nothing carries over to the next tick.
        results.clear();
    }

    /**
     * The live graph of the task's dimension that holds its position, for a task whose graph a
     * split or merge earlier in the tick has replaced.
     */
    private ChargedGraph graphAt(ChargedGraphTask task) {
        // Takes the first match only; a task with no position matches no graph, and null comes
        // back when no graph holds the position.
        return graphs.values().stream().filter(g -> g.dimension().equals(task.getDimension())
                && g.containsNodeFor(task.getBlockPos())).findFirst().orElse(null);
    }

    /**
     * Positions whose block entity is absent or not chargeable are passed over.
     */
    private static void deliver(ServerLevel level, BlockPos pos, UUID graphId, float voltage, boolean overload) {
        if (level.m_7702_(pos) instanceof IChargeable chargeable) {
            chargeable.setChargeStatus(graphId, voltage, overload);
        }
    }

    /**
     * The graphs' saved data in the overworld; the first call of a world reads them back.
     */
    public SavedData data(ServerLevel overworld) {
        // The loader adds the saved graphs to the map without clearing it; when there is no saved
        // file, the factory makes empty data and no graph is added.
        return overworld.m_8895_().m_164861_(tag -> {
            // Reads graph_0 up to graph_(count - 1), the names the saver writes.
            for (int i = 0; i < tag.m_128451_("count"); i++) {
                addGraph(ChargedGraph.load(tag.m_128469_("graph_" + i)));
            }
            return new GraphData();
        }, GraphData::new, "kuayue_charged_graphs");
    }

    /**
     * An inner class, so saving writes the runner's current graphs rather than a copy made at
     * load.
     */
    private class GraphData extends SavedData {
        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            int i = 0;
            for (ChargedGraph graph : graphs.values()) {
                tag.m_128365_("graph_" + i++, graph.save(new CompoundTag()));
            }
            // The count is written after the loop, so it equals the number of graph tags.
            tag.m_128405_("count", i);
            return tag;
        }
    }

    /**
     * Drops graphs, queued tasks and pending results together.
     */
    public void clear() {
        graphs.clear();
        tasks.clear();
        results.clear();
    }
}
