/*
 * Keeps a replaceable Config and an atomic slot for a pending State, which any thread can set or
 * swap without a lock. buildState only creates an immutable State from an input, a config and int
 * flags. It does not store that State in pendingState.
 */
package decoder;

import java.util.concurrent.atomic.AtomicReference;

import playback.FormatInput;

public class DecodingRenderer {
    public final AtomicReference<State> pendingState = new AtomicReference<>();
    public Config config;

    public DecodingRenderer(Config config) {
        this.config = config;
    }

    public State buildState(FormatInput input, Config config, int flags) {
        return new State(input, config, flags);
    }

    public static final class Config {
    }

    public static final class State {
        public final FormatInput input;
        public final Config config;
        public final int flags;

        public State(FormatInput input, Config config, int flags) {
            this.input = input;
            this.config = config;
            this.flags = flags;
        }
    }
}
