// Stand-in for Brigadier: one word per node.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();
    public void register(LiteralArgumentBuilder<S> command) { roots.add(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> nodes = roots;
        Command<S> command = null;
        // Splitting on single spaces and taking the first child that parses differs from
        // Brigadier, which reads quoted strings and prefers a matching literal over arguments.
        for (String word : input.split(" ", -1)) {
            ArgumentBuilder<S, ?> match = null;
            var error = new CommandSyntaxException(nodes == roots ? "Unknown command" : "Incorrect argument for command: '" + word + "'");
            for (ArgumentBuilder<S, ?> node : nodes) {
                try {
                    if (node instanceof RequiredArgumentBuilder<?, ?> argument) arguments.put(node.name, argument.type.parse(word));
                    else if (!node.name.equals(word)) continue;
                    match = node;
                    break;
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
            if (match == null) throw error;
            command = match.command;
            nodes = match.children;
        }
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return command.run(new com.mojang.brigadier.context.CommandContext<>(source, arguments));
    }
}
