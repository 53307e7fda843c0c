// Stand-in for Bukkit's org.bukkit.command.CommandSender: an operator that prints what it is sent.
package org.bukkit.command;

import java.io.PrintStream;

public class CommandSender {
    private final String name;
    private final PrintStream out;
    private boolean op = true;

    public CommandSender(String name, PrintStream out) {
        this.name = name;
        this.out = out;
    }

    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    public boolean hasPermission(String name) {
        return op;
    }

    public void setOp(boolean value) {
        op = value;
    }
}
