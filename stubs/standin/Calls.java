// Stand-in for the libraries in stubs/: records each call to a member whose behaviour nothing here tells.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Calls {
    public static final List<List<Object>> LOG = Collections.synchronizedList(new ArrayList<>());

    public static void record(String name, Object... args) {
        List<Object> call = new ArrayList<>();
        call.add(name);
        call.addAll(Arrays.asList(args));
        LOG.add(call);
    }
}
