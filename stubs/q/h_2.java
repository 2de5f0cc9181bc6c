package q;

/**
 * Ad service stand-in: a client bound to a custom tabs service.
 */
public class h_2 {
}
