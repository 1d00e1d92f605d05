package address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Set;
import org.junit.Test;

/** The forms of one sender, and the match that both the inbox filter and the bank notifications use. */
public class AddressNormalizerTest {
    @Test
    public void variantsCanonicalFirstWithPhoneForms() {
        // Every spelling of a phone number gives the same forms, +98 first: the key senders are grouped by.
        for (String phone : new String[]{"  +98 912-345 6789 ", "0912 345 6789", "0098-9123456789"}) {
            assertEquals(phone, List.of("+989123456789", "00989123456789", "09123456789"), List.copyOf(AddressNormalizer.variants(phone)));
        }
        assertEquals(List.of("bankmellat"), List.copyOf(AddressNormalizer.variants(" Bank-Mellat ")));
        assertEquals(List.of("3000"), List.copyOf(AddressNormalizer.variants("3000")));
        assertEquals(List.of("00"), List.copyOf(AddressNormalizer.variants("00")));
        assertTrue(AddressNormalizer.variants(" \t").isEmpty());
    }

    @Test
    public void matchesAnySpelling() {
        Set<String> wanted = AddressNormalizer.variants("+98 912 345 6789");
        assertTrue(AddressNormalizer.matchesAny("09123456789", wanted));
        assertTrue(AddressNormalizer.matchesAny("0098 912 345 6789", wanted));
        assertTrue(AddressNormalizer.matchesAny("BANK MELLAT", AddressNormalizer.variants("bank-mellat")));
        assertFalse(AddressNormalizer.matchesAny("09123456780", wanted));
        assertFalse(AddressNormalizer.matchesAny("3000", AddressNormalizer.variants("30001")));
        assertFalse(AddressNormalizer.matchesAny("", Set.of("")));
    }
}
