/*
 * Has no task, so execute must not be called. of copies the result from params and posts finish,
 * which reports COMPLETED on a later main-thread turn.
 */
package pure;

/**
 * A request answered from the answer the params already hold: it ends on the next main-looper
 * turn without sending anything.
 */
public class Result extends Request {

    public Result(Target target, Params params) {
        super(target, null, params);
        result = params.result;
    }

    public static Result of(Target target, Params params) {
        Result request = new Result(target, params);
        MAIN.post(request::finish);
        return request;
    }
}
