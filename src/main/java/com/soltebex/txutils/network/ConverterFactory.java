/*
 * Lets Retrofit service methods return ApiCall. Retrofit asks the factory for each method's return
 * type, and for ApiCall<Foo> it gets an adapter that names Foo as the body type and wraps each
 * Call in a new ApiCall.
 */
package com.soltebex.txutils.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * 把服务方法的 retrofit2.Call 转为 ApiCall（Retrofit 的 CallAdapter.Factory）
 */
public class ConverterFactory extends CallAdapter.Factory {

    public static ConverterFactory create() {
        return new ConverterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != ApiCall.class) {
            // Null tells Retrofit to try its other adapter factories for this return type.
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            // A raw ApiCall gives no body type, so it is rejected when the service is built.
            throw new IllegalArgumentException("ApiCall return type must be parameterized as ApiCall<Foo>");
        }
        // ApiCall<TokenResult> gives TokenResult, and the wildcard ApiCall<? extends Foo> gives
        // Foo; the converters parse this type.
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, ApiCall<?>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public ApiCall<?> adapt(Call<Object> call) {
                return new ApiCall<>(call);
            }
        };
    }
}
