package address;

public class AddressNormalizer {
}
