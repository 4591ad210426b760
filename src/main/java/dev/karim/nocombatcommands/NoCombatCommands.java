/*
 * Mod entry point that registers one CombatHandler on the NeoForge event bus so its subscribed
 * methods receive game events.
 */
package dev.karim.nocombatcommands;

import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

@Mod(NoCombatCommands.MOD_ID)
public final class NoCombatCommands {
    public static final String MOD_ID = "nocombatcommands";

    public NoCombatCommands() {
        NeoForge.EVENT_BUS.register(new CombatHandler());
    }
}
