package errors;

/** Stand-in for kotlin.NoWhenBranchMatchedException (given name errors.UnknownEnumException). */
public class UnknownEnumException extends kotlin.NoWhenBranchMatchedException {
}
