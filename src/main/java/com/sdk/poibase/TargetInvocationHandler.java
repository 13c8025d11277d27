/*
 * Dynamic-proxy handler that passes each call made on the proxy to the stored target through
 * reflection and returns the target's result.
 */
package com.sdk.poibase;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class TargetInvocationHandler
  implements InvocationHandler
{
  private Object target;
  
  public TargetInvocationHandler(Object target)
  {
    this.target = target;
  }
  
  /**
   * Forwards every call to the wrapped target and returns its answer.
   */
  @Override
  public Object invoke(Object proxy, Method method, Object[] args)
    throws Throwable
  {
    // Method.invoke needs target to be an instance of the method's declaring type, or it throws
    // IllegalArgumentException; an exception from the target arrives wrapped in
    // InvocationTargetException.
    return method.invoke(this.target, args);
  }

  private void logInvocation(Method method, Object[] args) {
    String methodName = "";

    if (method != null) {
      methodName = method.getName();
    }

    int argsNum = (args == null) ? 0 : args.length;
    if (argsNum > 0) {
      for (int i = 0; i < argsNum; ++i) {
        Object arg = args[i];
        if (arg != null) {
          if (arg instanceof com.didichuxing.foundation.rpc.hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2)
            continue;
        }
      }
    }
  }
}
