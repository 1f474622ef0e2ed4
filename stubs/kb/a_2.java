package kb;

import java.util.HashMap;

/**
 * Stand-in for Branch's resolved referring link: q.H holds its parameters ("~feature",
 * "~campaign", "~channel", "~referring_link", ...).
 */
public final class a_2 {
    public final Params q = new Params();

    public static final class Params {
        public final HashMap<String, String> H = new HashMap<>();
    }
}
