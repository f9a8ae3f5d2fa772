/*
 * Stand-in for the game server's timer, run on the host's game clock: first after initialDelay,
 * then every interval, `repetitions` times (-1: until killed).
 */
package net.risingworld.api;

import java.util.ArrayList;
import java.util.List;

public class Timer {

    private static final List<Timer> running = new ArrayList<>();
    private static double clock;

    private final float interval;
    private final float initialDelay;
    private final int repetitions;
    private Runnable task;
    private double due;
    private int runs;

    public Timer(float interval, float initialDelay, int repetitions, Runnable task) {
        this.interval = interval;
        this.initialDelay = initialDelay;
        this.repetitions = repetitions;
        this.task = task;
    }

    public void setTask(Runnable task) {
        this.task = task;
    }

    public void start() {
        due = clock + initialDelay;
        runs = 0;
        running.add(this);
    }

    public void kill() {
        running.remove(this);
    }

    /** Moves the game clock on by the given seconds, running each timer as it falls due. */
    public static void advance(double seconds) {
        double end = clock + seconds;
        Timer next;
        while ((next = running.stream().filter(t -> t.due <= end).min((a, b) -> Double.compare(a.due, b.due)).orElse(null)) != null) {
            clock = next.due;
            next.due += next.interval;
            if (++next.runs == next.repetitions) {
                next.kill();
            }
            next.task.run();
        }
        clock = end;
    }

    public static void killAll() {
        running.clear();
    }
}
