// Stand-in for the host IDE's command processor: runs commands and keeps their undo history per node.
package oracle.ide.controller;

import oracle.ide.model.Node;

public final class CommandProcessor {
  private static final CommandProcessor sInstance = new CommandProcessor();

  private CommandProcessor() {
  }

  public static CommandProcessor getInstance() {
    return sInstance;
  }

  /** Drops the node's undo history; the stand-in host keeps no command history, so there is none. */
  public void flush(Node node) {
  }
}
