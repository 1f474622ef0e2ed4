package lb;

/**
 * Stand-in for Branch's session-init callback (Branch is not rebuilt here): a(params, error) is
 * called once the session has resolved the referring link.
 */
public interface i_2 {
    void a(kb.a_2 result, i5.h_2 error);
}
