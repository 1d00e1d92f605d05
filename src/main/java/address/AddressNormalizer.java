package address;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/** The forms one SMS sender address can take, so differently written addresses still match. */
public final class AddressNormalizer {
    private AddressNormalizer() {
    }

    /**
     * Canonical form first (trimmed, whitespace and dashes dropped, lower-cased); a phone number
     * written as +98…, 0098… or 0… gets all three forms, +98… first. Empty for a blank address.
     */
    public static Set<String> variants(String address) {
        Set<String> out = new LinkedHashSet<>();
        String canonical = address.trim().replaceAll("[\\s-]", "").toLowerCase(Locale.ROOT);
        if (canonical.isEmpty()) {
            return out;
        }
        String national = canonical.startsWith("+98") ? canonical.substring(3) : canonical.startsWith("0098") ? canonical.substring(4) : canonical.startsWith("0") ? canonical.substring(1) : "";
        if (national.matches("[1-9][0-9]*")) {
            out.add("+98" + national);
            out.add("0098" + national);
            out.add("0" + national);
        }
        out.add(canonical);
        return out;
    }

    /** True when any variant of address is in wanted. */
    public static boolean matchesAny(String address, Set<String> wanted) {
        for (String variant : variants(address)) {
            if (wanted.contains(variant)) {
                return true;
            }
        }
        return false;
    }
}
