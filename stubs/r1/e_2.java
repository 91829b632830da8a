package r1;

/** Stand-in for the fragment library's strict-mode Violation. */
public class e_2 extends RuntimeException {
}
