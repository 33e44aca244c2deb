// Stand-in for Minecraft 1.20.1: a task queue.
package net.minecraft.util.thread;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public abstract class BlockableEventLoop<R extends Runnable> implements Executor {
    private final Thread thread = Thread.currentThread();
    private final Queue<Runnable> pending = new ConcurrentLinkedQueue<>();

    public void m_6937_(R task) { pending.add(task); }

    public void execute(Runnable task) {
        if (Thread.currentThread() == thread) task.run();
        else pending.add(task);
    }

    public void runTasks() {
        for (Runnable task; (task = pending.poll()) != null; ) task.run();
    }
}
