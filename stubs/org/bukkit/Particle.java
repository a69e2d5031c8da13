// Stand-in for Bukkit's Particle.
package org.bukkit;

public enum Particle { ASH, CLOUD, CRIT, SMOKE, SWEEP_ATTACK }
