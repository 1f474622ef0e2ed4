/*
 * Predicate that getPrintableMessage in BaseResponse.Error uses to keep only printable fields. It
 * returns true when the field is non-null and its message is non-null and not empty, and false
 * otherwise. The single INSTANCE is shared by every call.
 */
package ai.renratia.datingcopilot.features.common.model.dto;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class BaseResponse$Error$printableMessage$1 extends Lambda implements Function1 {
    public static final BaseResponse$Error$printableMessage$1 INSTANCE = new BaseResponse$Error$printableMessage$1();

    public BaseResponse$Error$printableMessage$1() {
        super(1);
    }

    public final Boolean invoke(BaseResponse.Error.Field field) {
        boolean empty;
        if (field != null) {
            CharSequence message = field.getMessage();
            if (message != null && message.length() != 0) {
                empty = false;
                return Boolean.valueOf(!empty);
            }
        }
        empty = true;
        return Boolean.valueOf(!empty);
    }

    @Override
    public Object invoke(Object o) {
        // Untyped entry point that the sequence filter calls; it casts and delegates to the typed
        // overload.
        return invoke((BaseResponse.Error.Field) o);
    }
}
