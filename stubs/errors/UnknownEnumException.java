package errors;

/** Stand-in for a library class (build name errors.UnknownEnumException). */
public class UnknownEnumException {
}
