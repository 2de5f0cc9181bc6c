package q;

/**
 * Ad service stand-in: a custom tabs callback.
 */
public class a_2 {
}
