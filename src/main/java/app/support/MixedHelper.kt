/*
 * Packs many unrelated helpers into one class, where the constructor picks a role by fixing `type`
 * and filling the four untyped slots `primary` to `quaternary`. Each method then casts those slots
 * to what its role stored. Calling a method on an instance built for another role therefore fails
 * with a ClassCastException or a NullPointerException, so callers must keep each instance to the
 * methods of its own role. The roles include an AES-GCM encryptor whose key is stored wrapped in
 * SharedPreferences, a method-channel handler that registers an SMS broadcast receiver, a fragment
 * registry, back-callback bookkeeping, key-parser registries, builders that validate parameters, a
 * span builder and a run-once initializer.
 */
package app.support

import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.security.identity.IdentityCredential
import android.text.SpannableString
import android.text.style.LocaleSpan
import android.text.style.TtsSpan
import android.text.style.URLSpan
import android.util.Base64
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.window.BackEvent

import androidx.lifecycle.i0_2

import com.google.crypto.tink.internal.h0_2

import d8.n0
import d8.x0_2

import io.flutter.embedding.engine.FlutterJNI

import ir.torvolix.torvolix_app.MainActivity

import java.io.File
import java.io.Serializable
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.Signature
import java.util.ArrayDeque
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Executor

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

import m0.t0_2

import w0.j0_2
import w0.k0_2
import w0.m0_2
import w0.p0_2

/**
 * Implements several callback interfaces at once, so one instance can be handed to code that
 * expects any of them. Only the methods that match the instance's role work on it.
 */
class MixedHelper: channel.MethodCallHandler, channel.StreamHandler, h5.o_2, i5.g_2, g2.b_2, m5.c_2 {

    // Selects which of the combined roles this instance serves.
    @JvmField
    val type: Int
    /**
     * Holds state that depends on the role. Examples are the metadata list (type 22), the activity
     * (type 6), the preferences name (type 10), the channel name (type 4), the added-fragment list
     * (type 23), or a key size for the parameter builders.
     */
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null
    @JvmField
    var quaternary: Any? = null


    /**
     * Builds a codepoint index over a metadata list. In each table read, `a(slot)` gives a field
     * offset, or 0 when the field is absent, and offset + k locates the field. The int stored
     * there is a relative jump to a vector whose first int is its length. Each entry gets two
     * chars in `secondary`, so 3 entries give a 6-char array. Each entry is also inserted into the
     * tree held in `tertiary`.
     */
    constructor(typeface: Typeface?, metadataList: s0.b_2) {
        type = 22
        this.quaternary = typeface
        this.primary = metadataList
        this.tertiary = r0.r_2(1024)
        val listOffset = metadataList.a(6)
        val listLength: Int
        if (listOffset != 0) {
            val fieldPosition = listOffset + metadataList.k
            val vectorPosition = (metadataList.n as ByteBuffer).getInt(fieldPosition) + fieldPosition
            listLength = (metadataList.n as ByteBuffer).getInt(vectorPosition)
        } else {
            listLength = 0
        }
        // Two chars per entry, because Character.toChars writes a supplementary codepoint as a
        // surrogate pair. A BMP codepoint fills only the first of its two chars.
        this.secondary = CharArray(listLength * 2)

        // Reads the same slot 6 vector length a second time to get the loop count, so count always
        // equals listLength.
        val countOffset = metadataList.a(6)
        val count: Int
        if (countOffset != 0) {
            val fieldPosition = countOffset + metadataList.k
            val vectorPosition = (metadataList.n as ByteBuffer).getInt(fieldPosition) + fieldPosition
            count = (metadataList.n as ByteBuffer).getInt(vectorPosition)
        } else {
            count = 0
        }

        // Indexes every metadata entry by its codepoints.
        for (index in 0 until count) {
            val metadata = r0.n_2(this, index)
            val idItem = metadata.b()
            val idOffset = idItem.a(4)
            // Writes the entry's id from field 4 at index*2. A missing field writes codepoint 0.
            Character.toChars(
                if (idOffset != 0) {
                    (idItem.n as ByteBuffer).getInt(idOffset + idItem.k)
                } else {
                    0
                }, secondary as CharArray, index * 2
            )

            val lengthItem = metadata.b()
            val lengthOffset = lengthItem.a(16)
            val codepointsLength: Int
            if (lengthOffset != 0) {
                val fieldPosition = lengthOffset + lengthItem.k
                val vectorPosition = (lengthItem.n as ByteBuffer).getInt(fieldPosition) + fieldPosition
                codepointsLength = (lengthItem.n as ByteBuffer).getInt(vectorPosition)
            } else {
                codepointsLength = 0
            }
            // Entries whose codepoint vector (field 16) is empty or absent are rejected. The
            // message call runs first, then a NullPointerException is thrown, which aborts the
            // whole constructor.
            if (!(codepointsLength > 0)) {
                t4.f_2.m("invalid metadata codepoint length")
                throw NullPointerException()
            }

            val root = tertiary as r0.r_2
            val endItem = metadata.b()
            val endOffset = endItem.a(16)
            val lastLength: Int
            if (endOffset != 0) {
                val fieldPosition = endOffset + endItem.k
                val vectorPosition = (endItem.n as ByteBuffer).getInt(fieldPosition) + fieldPosition
                lastLength = (endItem.n as ByteBuffer).getInt(vectorPosition)
            } else {
                lastLength = 0
            }
            // Inserts the entry into the tree from codepoint index 0 to the last index. For a
            // 2-codepoint sequence that is 0 to 1.
            root.a(metadata, 0, lastLength - 1)
        }
    }

    /**
     * Stores the four values and the type code as given, with no checks. get() uses it to build a
     * type 13 instance.
     */
    constructor(
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        quaternary: Any?,
        type: Int
    ) {
        this.type = type
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
    }

    /**
     * The activity is what onMethodCall casts `primary` to. The Handler is bound to the main
     * looper.
     */
    constructor(activity: MainActivity?) {
        type = 6
        this.primary = activity
        this.secondary = Handler(Looper.getMainLooper())
    }

    @Throws(NoSuchAlgorithmException::class, BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class)
    constructor(context: Context, keyCipher: Cipher?, options: h5.k_2) {
        type = 10
        val preferencesName = options.b()
        this.primary = preferencesName
        val random = SecureRandom()
        this.tertiary = random
        val cipher = keyCipher ?: Cipher.getInstance("AES/GCM/NoPadding")
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        val aesKeyString = sharedPreferences.getString(AES_KEY, null)
        val secretKeySpec: SecretKeySpec
        if (aesKeyString != null) {
            val encryptedAesKey = Base64.decode(aesKeyString, Base64.DEFAULT)
            val result = cipher.doFinal(encryptedAesKey)
            secretKeySpec = SecretKeySpec(result, "AES")
        } else {
            val rawAesKey = ByteArray(KEY_SIZE)
            random.nextBytes(rawAesKey)
            secretKeySpec = SecretKeySpec(rawAesKey, "AES")
            val result = cipher.doFinal(rawAesKey)
            val editor = sharedPreferences.edit()
            // Only the wrapped form is persisted, Base64-encoded under AES_KEY in the preferences
            // file named by options.b(). apply() writes in the background.
            editor.putString(AES_KEY, Base64.encodeToString(result, Base64.DEFAULT))
            editor.apply()
        }
        this.quaternary = secretKeySpec
        // This separate GCM cipher is re-initialised on every call to d and g with a fresh or
        // parsed IV. The wrapping cipher is not kept.
        this.secondary = Cipher.getInstance("AES/GCM/NoPadding")
    }

    /**
     * Stores the scope and a channel created with capacity Int.MAX_VALUE. It looks up the job
     * element in the scope's context and, if there is one, registers a completion handler built
     * from owner and this instance. Without a job nothing is registered.
     */
    constructor(scope: d8.u_2, owner: m0.c0_2?, m: h8.c_2?) {
        type = 16
        this.primary = scope
        this.secondary = m
        this.tertiary = f8.j.a(Int.MAX_VALUE, null, 6)
        this.quaternary = m0.a_2(0)
        val job = scope.a().d(d8.t_2.l) as x0_2?
        if (job != null) {
            val completionHandler = t0_2(owner, this, 0)
            job.C(true, d8.i_2(completionHandler, 1))
        }
    }

    constructor(
        value: String?,
        unit: String?,
        label: String?,
        tone: String
    ) {
        type = 7
        this.primary = value
        this.secondary = unit
        this.tertiary = label
        this.quaternary = tone
    }

    /**
     * Copies each of the registry's four maps into a new HashMap. Later registrations on this
     * instance then leave the registry's maps untouched. The copy is shallow, so the stored
     * parsers are shared.
     */
    constructor(
        registry: com.google.crypto.tink.internal.m0_2,
    ) {
        type = 5
        this.primary = HashMap<Any?, Any?>(registry.a)
        this.secondary = HashMap<Any?, Any?>(registry.b)
        this.tertiary = HashMap<Any?, Any?>(registry.c)
        this.quaternary = HashMap<Any?, Any?>(registry.d)
    }

    /**
     * `quaternary` is the set that addCallback and addCallbackWithPriority use to register each
     * callback with the dispatcher in `secondary` only once.
     */
    constructor(l1: b6.d_2?) {
        this.type = 3
        this.primary = l1
        this.secondary = c1.e_2()
        this.tertiary = LinkedHashSet<Any?>()
        this.quaternary = LinkedHashSet<Any?>()
    }

    /**
     * Holds the channel name, messenger, codec and optional task queue that send and
     * setMessageHandler read back on every call.
     */
    constructor(messenger: c6.f_2?, name: String?, codec: c6.l_2?, taskQueue: r0.j?) {
        type = 4
        this.secondary = messenger
        this.primary = name
        this.tertiary = codec
        this.quaternary = taskQueue
    }

    constructor(type: Int, unused: Boolean) {
        this.type = type
    }

    /**
     * Type 1 gets a set and two loaders, type 5 gets empty parser maps, and type 23 gets an added
     * list plus active and saved maps. Any other code, including 0 from getInstance, leaves the
     * first three slots null and holds an ArrayDeque in `quaternary`. The permission checks can
     * cache into those null slots.
     */
    constructor(type: Int) {
        this.type = type

        when(type) {
            1 -> {
                val loader = q4.e_2(3)
                val otherLoader = q4.e_2(2)
                this.primary = HashSet<Any?>()
                this.secondary = loader
                this.tertiary = otherLoader
            }

            5 -> {
                this.primary = HashMap<Any?, Any?>()
                this.secondary = HashMap<Any?, Any?>()
                this.tertiary = HashMap<Any?, Any?>()
                this.quaternary = HashMap<Any?, Any?>()
            }

            23 -> {
                this.primary = ArrayList<Any?>()
                this.secondary = HashMap<Any?, Any?>()
                this.tertiary = HashMap<Any?, Any?>()
            }

            else -> {
                this.primary = null
                this.secondary = null
                this.tertiary = null
                this.quaternary = ArrayDeque<Any?>()
            }
        }
    }

    /**
     * `tertiary` caches action-mode wrappers and `quaternary` caches menu wrappers keyed by the
     * original menu. Both are filled lazily by the dispatch methods.
     */
    constructor(context: Context?, callback: ActionMode.Callback?) {
        type = 12
        this.secondary = context
        this.primary = callback
        this.tertiary = ArrayList<k.e_2?>()
        this.quaternary = r.j<Menu, Menu>(0)
    }

    /**
     * Each type 18 constructor fills exactly one slot, which depends on the crypto object it
     * wraps. Readers can tell which kind is held by which slot is non-null.
     */
    constructor(signature: Signature?) {
        type = 18
        this.primary = signature
        this.secondary = null
        this.tertiary = null
        this.quaternary = null
    }

    constructor(cipher: Cipher?) {
        type = 18
        this.primary = null
        this.secondary = cipher
        this.tertiary = null
        this.quaternary = null
    }

    constructor(mac: Mac?) {
        type = 18
        this.primary = null
        this.secondary = null
        this.tertiary = mac
        this.quaternary = null
    }

    constructor(identityCredential: IdentityCredential?) {
        type = 18
        this.primary = null
        this.secondary = null
        this.tertiary = null
        this.quaternary = identityCredential
    }

    /**
     * `secondary` is the job that runIfNeeded checks and completes. It is created and has B(null)
     * called on it here. `tertiary` is a copy of initTasks made with toList, so later changes to
     * the caller's list are not seen.
     */
    constructor(dataStore: m0.f0_2?, initTasks: List<*>) {
        type = 15
        this.quaternary = dataStore
        this.primary = l8.b_2()
        val job: x0_2 = d8.l_2(true)
        job.B(null)
        this.secondary = job
        this.tertiary = initTasks.toList()
    }

    constructor(
        uniqueIdentifier: String?,
        hints: Array<String>?,
        hintText: String?,
        editState: b6.s_2?
    ) {
        type = 2
        this.primary = uniqueIdentifier
        this.secondary = hints
        this.quaternary = hintText
        this.tertiary = editState
    }

    /**
     * `primary` holds the algorithm-change text that q puts in its error message. `tertiary` is
     * the result that b and q report to.
     */
    constructor(plugin: h5.j?, options: h0_2?, result: h5.o_2?, algorithmChange: String?) {
        type = 9
        this.quaternary = plugin
        this.secondary = options
        this.tertiary = result
        this.primary = algorithmChange
    }

    companion object {

        /**
         * Name of the preference entry that holds the Base64 text of the wrapped AES key. Changing
         * it makes existing installs generate a new key.
         */
        private const val AES_KEY = "BVGqbjeMtyjY0rCRpg3O2UKPiclYoIQYtV4RxXVVrcE0mIIryRXOQOhSOEPdI"
        /**
         * IV_SIZE is in bytes (12 bytes, 96 bits), the tag size is in bits (128 bits, 16 bytes),
         * and KEY_SIZE is in bytes (32, giving AES-256).
         */
        private const val IV_SIZE = 12
        private const val AES_GCM_AUTHENTICATION_TAG_SIZE = 128
        private const val KEY_SIZE = 32

        @JvmField
        var instance: MixedHelper? = null


        /**
         * Synchronized lazy creation, so concurrent first calls share one type 0 instance. Its
         * null `secondary` and `tertiary` are what the permission checks fill.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): MixedHelper {
            if (instance == null) {
                instance = MixedHelper(0)
            }
            return instance!!
        }

    }

    /**
     * Checks the permission once and caches the answer as a Boolean in `secondary`. Later calls
     * reuse the cache without re-checking. The debug message is logged only when the permission is
     * missing and the FirebaseMessaging tag is loggable at DEBUG.
     */
    fun hasWakeLockPermission(context: Context): Boolean {
        if (secondary == null) {
            val permissionState =
                context.checkCallingOrSelfPermission(android.Manifest.permission.WAKE_LOCK)
            secondary = permissionState == PackageManager.PERMISSION_GRANTED

        }
        if (!(secondary as Boolean) && Log.isLoggable(
                "FirebaseMessaging",
                Log.DEBUG
            )
        ) {
            Log.d(
                "FirebaseMessaging",
                "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return secondary as Boolean
    }

    /**
     * Works the same way as hasWakeLockPermission, but caches the ACCESS_NETWORK_STATE result in
     * `tertiary`.
     */
    fun hasAccessNetworkStatePermission(context: Context): Boolean {
        if (tertiary == null) {
            val permissionState = context.checkCallingOrSelfPermission(
                android.Manifest.permission.ACCESS_NETWORK_STATE
            )
            tertiary = permissionState == PackageManager.PERMISSION_GRANTED
        }
        if (!(tertiary as Boolean) && Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d(
                "FirebaseMessaging",
                "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return tertiary as Boolean
    }

    /**
     * Formats with Locale.US, so digits and separators do not follow the device locale. Arguments
     * that do not match the format throw IllegalFormatException. The message is passed on only
     * when `quaternary` is non-null.
     */
    fun logFormatted(format: String, vararg args: Any?) {
        val message = String.format(Locale.US, format, *args)
        if (quaternary as q3.d_2? != null) {
            FlutterJNI.a(message)
        }
    }

    // Prepends the random IV to the ciphertext.
    @Throws(IllegalBlockSizeException::class, BadPaddingException::class, InvalidKeyException::class, InvalidAlgorithmParameterException::class)
    override fun d(ciphertext: ByteArray?): ByteArray? {
        // A new random IV is generated on every call, because GCM must never reuse an IV with the
        // same key. Output is 12 IV bytes, then the ciphertext, then a 16-byte tag, so a 5-byte
        // input gives 12 + 5 + 16 = 33 bytes.
        val iv = ByteArray(IV_SIZE)
        (tertiary as SecureRandom).nextBytes(iv)
        val parameterSpec = GCMParameterSpec(AES_GCM_AUTHENTICATION_TAG_SIZE, iv)
        val cipher = secondary!! as Cipher
        cipher.init(Cipher.ENCRYPT_MODE, quaternary!! as SecretKeySpec, parameterSpec)
        val result = cipher.doFinal(ciphertext)
        val concatenation = ByteArray(IV_SIZE + result.size)
        System.arraycopy(iv, 0, concatenation, 0, IV_SIZE)
        System.arraycopy(result, 0, concatenation, IV_SIZE, result.size)

        return concatenation

    }

    @Throws(IllegalBlockSizeException::class, BadPaddingException::class, InvalidKeyException::class, InvalidAlgorithmParameterException::class)
    override fun g(concatenation: ByteArray?): ByteArray? {
        val iv = ByteArray(IV_SIZE)
        System.arraycopy(concatenation, 0, iv, 0, IV_SIZE)

        val ciphertextSize = concatenation!!.size - IV_SIZE
        val ciphertext = ByteArray(ciphertextSize)
        System.arraycopy(concatenation, IV_SIZE, ciphertext, 0, ciphertextSize)

        val parameterSpec = GCMParameterSpec(AES_GCM_AUTHENTICATION_TAG_SIZE, iv)

        val cipher = secondary!! as Cipher
        cipher.init(Cipher.DECRYPT_MODE, quaternary!! as SecretKeySpec, parameterSpec)
        return cipher.doFinal(ciphertext)


    }

    /**
     * Deletes only the wrapped key entry. The next type 10 construction finds no key and generates
     * a new random one, so data encrypted under the old key can no longer be decrypted.
     */
    override fun e(context: Context) {
        context.getSharedPreferences(primary as String?, Context.MODE_PRIVATE)
            .edit()
            .remove(AES_KEY)
            .apply()

    }

    /**
     * Records an error by overwriting `primary` with the "sqlite_error" code, `tertiary` with the
     * message and `quaternary` with the details, replacing whatever the role had stored there.
     */
    override fun a(details: Any?, message: String?) {
        this.primary = "sqlite_error"
        this.tertiary = message
        this.quaternary = details
    }

    /**
     * Success path of a migration. It logs, passes the options to h5.j.z, and then completes the
     * stored result with null.
     */
    override fun b(value: Any?) {
        Log.i("FlutterSecureStorage", "Data migration completed successfully!")
        h5.j.z(secondary as h0_2)
        (tertiary as h5.o_2).b(null)

    }

    override fun c(value: Any?) {
        this.secondary = value
    }

    /**
     * Resolves each provider when called, in the order executor, scheduler, backend, store. It
     * returns a new type 13 instance holding them, so each call builds a fresh object.
     */
    override fun get(): Any? {
        val executor = (this.primary as i7.a_2<*>).get() as Executor
        val scheduler = (this.secondary as i7.a_2<*>).get() as l2.f_2
        val backend = (this.tertiary as b6.b_2).get() as b6.b_2
        val store = (this.quaternary as i7.a_2<*>).get() as l2.f_2

        return MixedHelper(
            executor,
            scheduler,
            backend,
            store,
            13
        )

    }

    /**
     * The sink is held only between onListen and onCancel. Code that emits events must check
     * `tertiary` for null.
     */
    override fun onListen(sink: channel.EventSink?) {
        this.tertiary = sink
    }

    override fun q(e: Exception) {
        val result = tertiary as h5.o_2
        val options = secondary as h0_2
        // Failure path of a migration. Whether data is wiped depends on the plugin's resetOnError
        // flag.
        Log.e("FlutterSecureStorage", "Data migration failed: ${e.message}", e)

        // With resetOnError enabled, all data is deleted as a fallback.
        val plugin = quaternary as h5.j
        if (plugin.a_3.d) {
            Log.w("FlutterSecureStorage", "resetOnError is enabled. Deleting all data as fallback...")
            plugin.d(options, result)
            h5.j.z(options)

        } else {
            Log.e("FlutterSecureStorage", "Set resetOnError=true to automatically delete data after migration failure.")
            // The message includes the algorithm-change text from `primary` and keeps the original
            // exception as its cause.
            val msg = "Migration failed after algorithm change (" + (primary as String?) +
                "). Enable resetOnError=true or call deleteAll()."
            result.q(
                Exception(msg, e)
            )
        }


    }

    override fun onCancel() {
        this.tertiary = null
    }

    /**
     * Handles "start" and "stop" on the main activity. Any other method name is answered
     * notImplemented. Both handled methods always reply success(null).
     */
    override fun onMethodCall(call: channel.MethodCall, result: channel.Result) {
        val activity = primary as MainActivity
        val method = call.method
        if (method == "start") {

            val api = u2.b_2.a
            val settings = u2.g_2.b
            val noOptions = p2.a_2.j

            // Builds the client from the activity and fixed settings, then submits one request
            // built here, with the feature list and flags set before calling builder.a().
            val client = e3.b_2(activity, activity, noOptions, api, settings)
            val builder = r5.a0()
            builder.a = true
            builder.c = e1.k_2(client)
            builder.d = arrayOf<t2.c_2>(e3.c_2.a)
            builder.b = 1568
            client.b(1, builder.a())
            // Registers the SMS_RETRIEVED receiver only if none is held. Only senders holding the
            // given permission can deliver the broadcast. The receiver is stored in `quaternary`,
            // so a repeated "start" does not register twice.
            if (quaternary as app.biometric.AppBroadcastReceiver? == null) {
                val receiver = app.biometric.AppBroadcastReceiver(this, 0)
                q3.m_2.t(
                    activity,
                    receiver,
                    IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
                    "com.google.android.gms.auth.api.phone.permission.SEND"
                )
                this.quaternary = receiver
            }
            (result as messaging.ReplyResult).success(null)

        } else if (method == "stop") {
            // Unregisters and clears the stored receiver. A "stop" without a prior "start" does
            // nothing but reply success.
            val receiver = this.quaternary as app.biometric.AppBroadcastReceiver?

            if (receiver != null) {
                try {
                    activity.unregisterReceiver(receiver)
                } catch (e: IllegalArgumentException) {
                    // Thrown when the receiver is not registered.
                }
                this.quaternary = null
            }
            (result as messaging.ReplyResult).success(null)
        } else {
            (result as messaging.ReplyResult).notImplemented()
        }

    }

    /**
     * Starts a back gesture. It returns at once when dispatcher.g is non-zero. Otherwise it stores
     * the active callback, sets g to -1 and keeps the given callback in h. With a non-null event
     * it forwards the start to the active callback's target according to target.d, and then passes
     * a new state built from the event to dispatcher.a.
     */
    fun dispatchOnBackStarted(callback: c1.d_2, backEvent: c1.b_2?) {
        val dispatcher = secondary as c1.e_2
        if (dispatcher.g != 0) {
            return
        } else {
            val activeCallback: d.q? = dispatcher.c(-1)
            dispatcher.f = activeCallback
            dispatcher.g = -1
            dispatcher.h = callback
            if (backEvent != null) {
                if (activeCallback != null) {
                    val target = activeCallback.d
                    val eventCompat = d.b_2(backEvent)
                    // Kind 0 forwards a "startBackGesture" call to the attached engine, or logs a
                    // warning when no engine is attached. Kind 2 calls the manager's x() and y().
                    // Any other kind is skipped, but the progress state is still updated.
                    when (target.d) {
                        0 -> {
                            val activity = target.e as r5.j
                            if (activity.Y("startBackGesture")) {
                                val delegate = activity.g0
                                val event: BackEvent = eventCompat.a()
                                delegate.c()
                                val engine = delegate.b
                                if (engine != null) {
                                    engine.j.a.a("startBackGesture", b6.c_2.a(event), null)
                                } else {
                                    Log.w(
                                        "FlutterActivityAndFragmentDelegate",
                                        "Invoked startBackGesture() before FlutterFragment was attached to an Activity."
                                    )
                                }
                            }
                        }

                        2 -> {
                            val manager = target.e as k0_2
                            if (k0_2.K(Log.DEBUG)) {
                                Log.d("FragmentManager", "handleOnBackStarted. PREDICTIVE_BACK = true fragment manager $manager")
                            }
                            manager.x()
                            manager.y(j0_2(manager), false)
                        }

                        else -> {
                        }
                    }
                }
                val progressState = dispatcher.a
                val backState = c1.g_2(backEvent)
                progressState.c(null, backState)
            }
            return
        }
    }

    /**
     * Only 12 or 16 bytes are accepted. Any other value throws and leaves `secondary` unchanged.
     */
    @Throws(GeneralSecurityException::class)
    fun setIvSize(ivSize: Int) {
        if (ivSize != 12 && ivSize != 16) {
            throw GeneralSecurityException(
                String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", ivSize)
            )
        }
        this.secondary = ivSize
    }

    /**
     * Puts back the 12-byte default. It writes the same slot that setIvSize fills and
     * buildAesCmacParameters reads.
     */
    fun resetIvSize() {
        this.secondary = 12
    }

    /**
     * Accepts 16, 24 or 32 bytes, the AES-128/192/256 sizes, and stores the value in `primary`
     * whatever the type. For example, 20 throws InvalidAlgorithmParameterException.
     */
    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(keySize: Int) {
        if (type == 20) {
            if (keySize != 16 && keySize != 24 && keySize != 32) {
                throw InvalidAlgorithmParameterException(
                    String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", keySize)
                )
            }
            this.primary = keySize
            return
        } else {
            if (keySize != 16 && keySize != 24 && keySize != 32) {
                throw InvalidAlgorithmParameterException(
                    String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", keySize)
                )
            }
            this.primary = keySize
            return
        }

    }

    /**
     * Stores 16 in `tertiary`, the slot that buildAesCmacParameters and buildEcdsaParameters read
     * as the tag size.
     */
    fun resetTagSize() {
        if (type == 20) {
            this.tertiary = 16
        } else {
            this.tertiary = 16
        }
    }

    @Throws(GeneralSecurityException::class)
    fun registerKeyParser(parser: com.google.crypto.tink.internal.e_2) {
        val key = com.google.crypto.tink.internal.k0_2(
            com.google.crypto.tink.internal.g0_2::class.java,
            parser.a
        )
        val parsers = secondary as HashMap<Any?, Any?>
        if (parsers.containsKey(key)) {
            val existing = parsers[key] as com.google.crypto.tink.internal.e_2
            if (existing.equals(parser) && parser.equals(existing)) {
                return
            }
            i5.b_2.p(key, "Attempt to register non-equal parser for already existing object of type: ")
            return
        }
        parsers[key] = parser
    }

    @Throws(GeneralSecurityException::class)
    fun registerParametersParser(parser: com.google.crypto.tink.internal.u_2) {
        val key = com.google.crypto.tink.internal.k0_2(h0_2::class.java, parser.a)
        val parsers = quaternary as HashMap<Any?, Any?>
        if (parsers.containsKey(key)) {
            val existing = parsers[key] as com.google.crypto.tink.internal.u_2
            if (existing.equals(parser) && parser.equals(existing)) {
                return
            }
            i5.b_2.p(key, "Attempt to register non-equal parser for already existing object of type: ")
            return
        }
        parsers[key] = parser
    }

    /**
     * Double-checked run-once. The unlocked check skips the lock after completion. The check is
     * repeated under the lock so that concurrent callers run runInit only once. The lock is
     * released in finally. If runInit throws, the job is not completed, so a later call tries
     * again.
     */
    suspend fun runIfNeeded() {
        val deferred = this.secondary as d8.l_2
        if (x0_2.k.get(deferred) !is n0) {
            return
        }
        val mutex = this.primary as l8.b_2
        mutex.c()
        try {
            if (x0_2.k.get(deferred) is n0) {
                runInit()
                deferred.F(Unit)
            }
        } finally {
            mutex.e(null)
        }
    }

    /**
     * Non-empty init tasks are run through the store's g().b(...) with a block built from the
     * store and this instance. With no tasks the store's f is called with false. Either result is
     * then handed to dataStore.r.j.
     */
    suspend fun runInit() {
        val dataStore = quaternary as m0.f0_2
        val initTasks = tertiary as List<*>?
        val data: m0.e_2
        if (initTasks != null && !initTasks.isEmpty()) {
            data = dataStore.g().b(m0.m_2(dataStore, this, null)) as m0.e_2
        } else {
            data = m0.f0_2.f(dataStore, false) as m0.e_2
        }
        dataStore.r.j(data)
    }

    /**
     * Encodes the message with the codec and sends it on the channel name through the messenger. A
     * reply wrapper is built only when a reply callback is given.
     */
    fun send(message: Serializable?, reply: c6.c_2?) {
        (secondary as c6.f_2).a(
            primary as String?,
            (tertiary as c6.l_2).a(message),
            if (reply == null) null else c6.a_2(this, reply, 0)
        )
    }

    /**
     * Wraps the handler together with this instance. A null handler is passed through as null.
     */
    fun setMessageHandler(handler: c6.b_2?) {
        val channelName = primary as String?
        val taskQueue = quaternary as r0.j?
        val messenger = secondary as c6.f_2
        val wrappedHandler = if (handler != null) {
            h0_2(this, handler, 12)
        } else {
            null
        }
        // Uses the task-queue-taking call only when a task queue was given.
        if (taskQueue != null) {
            messenger.f(channelName, wrappedHandler, taskQueue)
            return
        } else messenger.g(channelName, wrappedHandler)



    }

    /**
     * A non-null bundle is stored under the key, and the call returns the bundle it replaced. A
     * null bundle removes the key, and the call returns the removed bundle.
     */
    fun putBundle(
        key: String?,
        bundle: Bundle?
    ): Bundle? {
        if (bundle != null) {
            return (tertiary as HashMap<String?, Bundle?>).put(key, bundle)
        } else {
            return (tertiary as HashMap<String?, Bundle?>?)!!.remove(key)
        }
    }

    fun addFragment(fragment: w0.v_2) {
        // The containment check runs outside the lock and only the add is synchronized. Marking
        // fragment.u follows the add. A fragment already in the list is reported through a5.b_2.j
        // with an error message.
        if (!(primary as ArrayList<Any?>?)!!.contains(fragment)) {
            synchronized((primary as ArrayList<Any?>?)!!) {
                (primary as ArrayList<Any?>?)!!.add(fragment)
            }
            fragment.u = true
            return
        }
        a5.b_2.j(fragment, "Fragment already added: ")
    }

    fun addCallback(
        callback: c1.d_2
    ) {
        // LinkedHashSet.add returns false for a callback already present, so each callback is
        // handed to the dispatcher once, with priority -1.
        if ((quaternary as LinkedHashSet<Any?>).add(callback)) {
            (secondary as c1.e_2).a(this, callback, -1)
            return
        } else return
    }

    fun addCallbackWithPriority(
        callback: c1.l_2,
        priority: Int
    ) {
        // Only priorities 0 and 1 are accepted. Any other value is reported through a5.b_2.d, and
        // nothing is registered.
        if (priority != 1 && priority != 0) {
            a5.b_2.d("Unsupported priority value: $priority")
            return
        } else if ((quaternary as LinkedHashSet<Any?>).add(callback)) {
            (secondary as c1.e_2).a(this, callback, priority)
            return
        } else return

    }

    /**
     * Returns null when there is no text. Otherwise it applies the per-range attributes, then a
     * URL span and a locale span over the whole text when those strings are non-empty. For "hello"
     * with a URL set, the URLSpan covers 0 to 5.
     */
    fun toSpannableString(): SpannableString? {
        if (primary as String? == null) {
            return null
        }
        val string = SpannableString(primary as String)
        val attributes = secondary as List<*>?
        if (attributes != null) {
            for (item in attributes) {
                val attribute = item as io.flutter.view.k_2
                // Kind 0 becomes a verbatim TTS span, and kind 1 becomes a LocaleSpan from the
                // attribute's language tag. Any other kind adds no span.
                val kind = p0.i_2.b(attribute.c)
                if (kind != 0) {
                    if (kind != 1) {
                        continue
                    }
                    val locale = Locale.forLanguageTag((attribute as io.flutter.view.i_2).d)
                    string.setSpan(LocaleSpan(locale), attribute.a, attribute.b, 0)
                    continue
                }
                string.setSpan(
                    TtsSpan.Builder<TtsSpan.Builder<*>>(TtsSpan.TYPE_VERBATIM).build(),
                    attribute.a,
                    attribute.b,
                    0
                )
            }
        }
        val url = quaternary as String?
        if (url != null && !url.isEmpty()) {
            string.setSpan(URLSpan(url), 0, (primary as String).length, 0)
        }
        val languageTag = tertiary as String?
        if (languageTag != null && !languageTag.isEmpty()) {
            val locale = Locale.forLanguageTag(languageTag)
            string.setSpan(LocaleSpan(locale), 0, (primary as String).length, 0)
        }
        return string
    }

    /**
     * Builds the key only when parameters and both keys are present and the key byte lengths match
     * parameters.a and parameters.b. The ID in `quaternary` must be present exactly when
     * parameters.a() is true. For example, parameters.a of 16 with a 32-byte AES key fails with
     * the AES size message and returns null.
     */
    fun buildAesCtrHmacParameters(): p3.e_2? {
        val parameters = primary as p3.i_2?
        if (parameters != null) {
            val aesKey = secondary as i0_2?
            if (aesKey != null) {
                val hmacKey = tertiary as i0_2?
                if (hmacKey != null) {
                    if (parameters.a == (aesKey.l as d4.a_2).a.size) {
                        if (parameters.b == (hmacKey.l as d4.a_2).a.size) {
                            if (parameters.a() && quaternary as Int? == null) {
                                i5.b_2.q("Cannot create key without ID requirement with parameters with ID requirement")
                                return null
                            } else if (!parameters.a() && quaternary as Int? != null) {
                                i5.b_2.q("Cannot create key with ID requirement with parameters without ID requirement")
                                return null
                            } else {
                                // Variant j uses a fixed prefix, i uses t_2.a(id) and h uses
                                // t_2.b(id). Any other variant is reported and returns null.
                                val variant = parameters.e
                                val outputPrefix: d4.a_2
                                if (variant == p3.h_2.j) {
                                    outputPrefix = com.google.crypto.tink.internal.t_2.a
                                } else if (variant == p3.h_2.i) {
                                    outputPrefix = com.google.crypto.tink.internal.t_2.a(quaternary as Int)
                                } else {
                                    if (variant != p3.h_2.h) {
                                        g5.b_2.h(parameters.e, "Unknown AesCtrHmacAeadParameters.Variant: ")
                                        return null
                                    }
                                    outputPrefix = com.google.crypto.tink.internal.t_2.b(quaternary as Int)
                                }

                                return p3.e_2(
                                    parameters,
                                    aesKey,
                                    hmacKey,
                                    outputPrefix,
                                    quaternary as Int?
                                )
                            }
                        } else {
                            i5.b_2.q("HMAC key size mismatch")
                            return null
                        }
                    } else {
                        i5.b_2.q("AES key size mismatch")
                        return null
                    }
                }
            }
            i5.b_2.q("Cannot build without key material")
            return null
        }
        i5.b_2.q("Cannot build without parameters")
        return null
    }

    /**
     * Checks key size, `secondary`, variant, then `tertiary`, in that order, so the first missing
     * value names the error and null is returned. Sizes are passed on unchecked.
     */
    fun buildAesCmacParameters(): p3.l_2? {
        val keySize = primary as Int?
        if (keySize != null) {
            if (secondary as Int? != null) {
                if (quaternary as p3.h_2? != null) {
                    if (tertiary as Int? != null) {
                        return p3.l_2(
                            keySize,
                            secondary as Int,
                            tertiary as Int,
                            quaternary as p3.h_2
                        )
                    }
                    i5.b_2.q("Tag size is not set")
                    return null
                }
                i5.b_2.q("Variant is not set")
                return null
            }
            i5.b_2.q("IV size is not set")
            return null
        }
        i5.b_2.q("Key size is not set")
        return null
    }

    /**
     * Checks `primary`, `quaternary`, `secondary` and `tertiary` in that order. It passes them to
     * p3.o_2 in the same positions as buildAesCmacParameters.
     */
    fun buildEcdsaParameters(): p3.o_2? {
        val keySize = primary as Int?
        if (keySize != null) {
            if (quaternary as p3.h_2? != null) {
                if (secondary as Int? != null) {
                    if (tertiary as Int? != null) {
                        return p3.o_2(
                            keySize,
                            secondary as Int,
                            tertiary as Int,
                            quaternary as p3.h_2
                        )
                    }
                    i5.b_2.q("Tag size is not set")
                    return null
                }
                i5.b_2.q("IV size is not set")
                return null
            }
            i5.b_2.q("Variant is not set")
            return null
        }
        i5.b_2.q("Key size is not set")
        return null
    }

    /**
     * Missing fields are reported and return null. Out-of-range sizes throw instead. The key must
     * be at least 16 bytes and the tag at least 10.
     */
    @Throws(GeneralSecurityException::class)
    fun buildHmacParameters(): x3.j? {
        val keySize = primary as Int?
        if (keySize != null) {
            if (secondary as Int? != null) {
                if (tertiary as x3.h_2? != null) {
                    if (quaternary as x3.i_2? != null) {
                        if (keySize < 16) {
                            throw InvalidAlgorithmParameterException(
                                String.format("Invalid key size in bytes %d; must be at least 16 bytes", keySize)
                            )
                        } else {
                            val tagSize = secondary as Int
                            val hashType = tertiary as x3.h_2
                            if (tagSize < 10) {
                                throw GeneralSecurityException(
                                    String.format("Invalid tag size in bytes %d; must be at least 10 bytes", tagSize)
                                )
                            } else if (hashType === x3.h_2.b) {
                                if (tagSize > 20) {
                                    throw GeneralSecurityException(
                                        String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", tagSize)
                                    )
                                }
                            } else if (hashType === x3.h_2.c) {
                                if (tagSize > 28) {
                                    throw GeneralSecurityException(
                                        String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", tagSize)
                                    )
                                }
                            } else if (hashType === x3.h_2.d) {
                                if (tagSize > 32) {
                                    throw GeneralSecurityException(
                                        String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", tagSize)
                                    )
                                }
                            } else if (hashType === x3.h_2.e) {
                                if (tagSize > 48) {
                                    throw GeneralSecurityException(
                                        String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", tagSize)
                                    )
                                }
                            } else if (hashType !== x3.h_2.f) {
                                i5.b_2.q("unknown hash type; must be SHA256, SHA384 or SHA512")
                                return null
                            } else if (tagSize > 64) {
                                throw GeneralSecurityException(
                                    String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", tagSize)
                                )
                            }
                            return x3.j(
                                keySize,
                                tagSize,
                                quaternary as x3.i_2,
                                hashType
                            )
                        }
                    } else {
                        i5.b_2.q("variant is not set")
                        return null
                    }
                } else {
                    i5.b_2.q("hash type is not set")
                    return null
                }
            } else {
                i5.b_2.q("tag size is not set")
                return null
            }
        } else {
            i5.b_2.q("key size is not set")
            return null
        }
    }

    /**
     * Wraps both the mode and the item before forwarding to the framework callback. The mode
     * wrapper is reused from the cache, but a new item wrapper is made on each click.
     */
    fun dispatchActionItemClicked(mode: k.a_2, item: MenuItem): Boolean {
        return (this.primary as ActionMode.Callback).onActionItemClicked(
            obtainActionModeWrapper(mode),
            l.u_2(this.secondary as Context?, item as b0.a_2)
        )
    }

    fun dispatchCreateActionMode(mode: k.a_2, menu: Menu): Boolean {
        val callback = this.primary as ActionMode.Callback
        val wrapper = obtainActionModeWrapper(mode)
        val menus = this.quaternary as r.j<Menu, Menu>
        // Menu wrappers are cached by the original menu, so repeated calls for the same menu pass
        // the same wrapper to onCreateActionMode.
        var wrappedMenu = menus.get(menu)
        if (wrappedMenu == null) {
            wrappedMenu = l.d0_2(this.secondary as Context?, menu as l.n_2)
            menus.put(menu, wrappedMenu)
        }
        return callback.onCreateActionMode(wrapper, wrappedMenu)
    }

    /**
     * Keyed by fragment.o. An existing non-null entry under that key is kept and the new state is
     * ignored.
     */
    fun addActiveFragment(fragmentState: p0_2) {
        val fragment = fragmentState.c
        val active = this.secondary as HashMap<Any?, Any?>

        if (active[fragment.o] != null) {
            return
        }
        active[fragment.o] = fragmentState
        if (k0_2.K(Log.VERBOSE)) {
            Log.v("FragmentManager", "Added fragment to active set $fragment")
        }
        return

    }

    fun removeActiveFragment(fragmentState: p0_2) {
        val active = secondary as HashMap<String?, p0_2?>
        val fragment = fragmentState.c
        // Only fragments with M set are passed to the `quaternary` object's f before removal.
        if (fragment.M) {
            (quaternary as m0_2).f(fragment)
        }
        // Clears the entry only if it is this exact state object. It stores null rather than
        // removing the key, so the key stays in the map.
        if (active[fragment.o] === fragmentState && active.put(fragment.o, null) != null && k0_2.K(Log.VERBOSE)) {
            Log.v("FragmentManager", "Removed fragment from active set $fragment")
        }
        return

    }

    /**
     * Searches depth-first through each active state. It matches on fragment.o and otherwise
     * searches that fragment's child registry. The first match is returned, null entries are
     * skipped, and the search gives null when nothing matches.
     */
    fun findFragmentRecursive(who: String): w0.v_2? {
        val iterator: Iterator<*> = (secondary as HashMap<String?, p0_2?>?)!!.values.iterator()
        while (iterator.hasNext()) {
            val fragmentState = iterator.next() as p0_2?
            if (fragmentState != null) {
                var fragment: w0.v_2? = fragmentState.c
                if (!who.equals(fragment!!.o)) {
                    fragment = fragment.F.c.findFragmentRecursive(who)
                }
                if (fragment != null) {
                    return fragment
                }
            }
        }
        return null
    }

    fun findActiveFragment(who: String?): w0.v_2? {
        val fragmentState = (secondary as HashMap<String?, p0_2?>?)!![who]
        return if (fragmentState != null) fragmentState.c else null
    }


    /**
     * Finds a wrapper by identity of its mode with a linear scan. A new wrapper is created and
     * appended only on a miss. This method never removes entries.
     */
    fun obtainActionModeWrapper(mode: k.a_2): k.e_2 {
        val wrappers = tertiary as ArrayList<k.e_2?>
        val size = wrappers.size
        var i = 0
        while (i < size) {
            val wrapper = wrappers[i]
            if (wrapper != null && wrapper.b === mode) {
                return wrapper
            }
            i++
        }
        val wrapper = k.e_2(secondary as Context?, mode)
        wrappers.add(wrapper)
        return wrapper
    }

    /**
     * Null entries left by removeActiveFragment are skipped, so only live states are returned.
     */
    fun getActiveFragments(): java.util.ArrayList<Any?> {
        val arrayList = ArrayList<Any?>()
        val iterator: Iterator<*> = (secondary as HashMap<String?, p0_2?>?)!!.values.iterator()
        while (iterator.hasNext()) {
            val fragmentState = iterator.next() as p0_2?
            if (fragmentState != null) {
                arrayList.add(fragmentState)
            }
        }
        return arrayList
    }

    /**
     * Unlike getActiveFragments, it keeps a null for each null entry, so the list size equals the
     * map size.
     */
    fun getActiveFragmentList(): java.util.ArrayList<Any?> {
        val arrayList = ArrayList<Any?>()
        val iterator: Iterator<*> = (secondary as HashMap<String?, p0_2?>?)!!.values.iterator()
        while (iterator.hasNext()) {
            val fragmentState = iterator.next() as p0_2?
            if (fragmentState != null) {
                arrayList.add(fragmentState.c)
            } else {
                arrayList.add(null)
            }
        }
        return arrayList
    }

    /**
     * Returns the shared immutable empty list when nothing is added. Otherwise it returns a copy
     * taken under the lock, so callers can iterate without holding it.
     */
    fun getAddedFragments(): List<Any?> {
        return if ((primary as ArrayList<Any?>?)!!.isEmpty()) {
            Collections.emptyList<Any?>()
        } else synchronized((primary as ArrayList<Any?>?)!!) {
            ArrayList<Any?>(primary as ArrayList<Any?>)
        }
    }


    /**
     * System.mapLibraryName turns "flutter" into the platform file name, libflutter.so on Android.
     * getDir creates the private "app_lib" directory if needed. The file itself is not created or
     * checked.
     */
    fun getNativeLibraryFile(context: Context): File {
        val libraryName: String = System.mapLibraryName("flutter")
        return File(context.getDir("lib", Context.MODE_PRIVATE), libraryName)
    }

}
