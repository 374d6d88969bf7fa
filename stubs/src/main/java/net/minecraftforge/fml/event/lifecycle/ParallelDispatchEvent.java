// Stand-in for Forge 1.20.1 (host): only what the mod calls.
package net.minecraftforge.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        // One thread here: the work runs at once.
        work.run();
        return CompletableFuture.completedFuture(null);
    }
}
