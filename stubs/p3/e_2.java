package p3;

/** Plain stand-in for an emoji, text or embedding helper (build name p3.e_2): an AES-CTR-HMAC key; plain. */
public class e_2 {
    public e_2(i_2 parameters, Object aesKey, Object hmacKey, d4.a_2 outputPrefix, Integer idRequirement) {
    }
}
