// Stand-in for the loader's event posted before a command runs.
package net.neoforged.neoforge.event;

import net.minecraft.commands.CommandSourceStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class CommandEvent extends Event implements ICancellableEvent {
    private final CommandSourceStack source;

    public CommandEvent(CommandSourceStack source) {
        this.source = source;
    }

    public ParseResults getParseResults() {
        // Carries only the source. Brigadier's ParseResults also holds the reader and the parsed
        // nodes.
        return new ParseResults(new Context(source));
    }

    public record ParseResults(Context getContext) {
    }

    public record Context(CommandSourceStack getSource) {
    }
}
