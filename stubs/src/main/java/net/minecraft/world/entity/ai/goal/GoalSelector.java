// Stand-in for Minecraft's GoalSelector: runs goals by priority and flags.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoalSelector {
    private final List<Map.Entry<Integer, Goal>> goals = new ArrayList<>();
    private final Map<Goal.Flag, Map.Entry<Integer, Goal>> locks = new EnumMap<>(Goal.Flag.class);
    private final Set<Goal> running = new HashSet<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(Map.entry(priority, goal));
        goals.sort(Map.Entry.comparingByKey());
    }

    public void tick() {
        for (Map.Entry<Integer, Goal> entry : goals) if (running.contains(entry.getValue()) && !entry.getValue().canContinueToUse()) stop(entry.getValue());
        for (Map.Entry<Integer, Goal> entry : goals) {
            Goal goal = entry.getValue();
            // a flag can be taken from a running goal of a lower priority (a higher number) only
            if (running.contains(goal) || !goal.getFlags().stream().allMatch(f -> !locks.containsKey(f) || locks.get(f).getKey() > entry.getKey()) || !goal.m_8036_()) continue;
            // Any running goal that holds one of these flags is stopped, since goals here have no
            // interruptible check; Minecraft's lets only an interruptible goal be displaced.
            for (Goal.Flag flag : goal.getFlags()) if (locks.containsKey(flag)) stop(locks.get(flag).getValue());
            for (Goal.Flag flag : goal.getFlags()) locks.put(flag, entry);
            running.add(goal);
            goal.m_8056_();
        }
        for (Map.Entry<Integer, Goal> entry : goals) if (running.contains(entry.getValue())) entry.getValue().m_8037_();
    }

    private void stop(Goal goal) {
        running.remove(goal);
        locks.values().removeIf(lock -> lock.getValue() == goal);
        goal.m_8041_();
    }
}
