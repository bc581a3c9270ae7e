/*
 * Builds and starts requests of several kinds for a Target and its Params. Each method first
 * checks Request.hasResult on the params and, if it is true, returns Result.of without starting
 * new work. Otherwise it builds a task of a given kind from the inherited client and the target,
 * passes it to createRequest with the params and a fixed numeric code, and executes it with the
 * inherited config and the method's payload. Exceptions are printed and not rethrown, so callers
 * get whatever request was assigned before the failure, which may be null.
 */
package pure;

public class RequestFactory extends BaseRequestFactory {

    public RequestFactory( ModelHolder t, Config b ) {
        super( t, b );
    }

    public Request newBytesRequest( Target s, Params e, byte[] b ) {
        Request request = null;
        try {
            if( Request.hasResult( e ) ) request = Result.of( s, e );
            else {

                request = createRequest( new BytesRequestTask( client, s ), e, 845600005L, null );
                // The byte payload reaches execute as the only element of an Object array; if
                // execute throws, the catch still returns the request already created.
                request.execute( this.config, new Object[]{ b } );
            }
        } catch( Exception exe ) { exe.printStackTrace(); }
        return request;
    }

    public Request newFetchRequest( Target s, Params e ) {
        Request request = null;
        try {
            if( Request.hasResult( e ) ) request = Result.of( s, e );
            else {
                // The session id is written into the params before createRequest, so the request
                // is built with it; if getSession throws, nothing is created and null is returned.
                e.setSessionId( client.getSession().getId() );
                request = createRequest( new FetchTask( client, s ), e, 8975600014L, null );
                // There is no payload here: execute gets an empty Object array, as in the sync and
                // list methods.
                request.execute( this.config, new Object[]{} );
            }
        } catch( Exception exe ) { exe.printStackTrace(); }
        return request;
    }

    public Request newSyncRequest( Target s, Params e ) {
        Request request = null;
        try {
            if( Request.hasResult( e ) ) request = Result.of( s, e );
            else {
                request = createRequest( new SyncTask( client, s ), e, 8975600015L, null );
                request.execute( this.config, new Object[]{} );
            }
        } catch( Exception exe ) { exe.printStackTrace(); }
        return request;
    }

    /**
     * A target id of 0 matches the empty branch, so no task is created and null is returned unless
     * a stored result exists.
     */
    public Request newDeleteRequest( Target s, Params e ) {
        Request request = null;
        try {
            if( Request.hasResult( e ) ) request = Result.of( s, e );
            else if( e.getTargetId() == 0 ) {}
            else {
                request = createRequest( new DeleteTask( client, s ), e, 845600001L, null );
                request.execute( this.config, new Object[]{} );
            }
        } catch( Exception exe ) { exe.printStackTrace(); }
        return request;
    }

    /**
     * Follows the same flow as newDeleteRequest but with an UpdateTask: a stored result wins,
     * target id 0 returns null, and otherwise the request is executed.
     */
    public Request newUpdateRequest( Target s, Params e ) {
        Request request = null;
        try {
            if( Request.hasResult( e ) ) request = Result.of( s, e );
            else if( e.getTargetId() == 0 ) {}
            else {
                request = createRequest( new UpdateTask( client, s ), e, 845600002L, null );
                request.execute( this.config, new Object[]{} );
            }
        } catch( Exception exe ) { exe.printStackTrace(); }
        return request;
    }

    public Request newListRequest( Target s, Params e ) {
        Request request = null;
        try {
            if( Request.hasResult( e ) ) request = Result.of( s, e );
            else {
                request = createRequest( new ListTask( client, s ), e, 845600006L, null );
                request.execute( this.config, new Object[]{} );
            }
        } catch( Exception exe ) { exe.printStackTrace(); }
        return request;
    }

    /**
     * The TypedValue goes to execute directly rather than inside an Object array; as in delete,
     * target id 0 returns null without creating a request.
     */
    public Request newTypedRequest( Target s, Params e, TypedValue t ) {
        Request request = null;
        try {
            if( Request.hasResult( e ) ) request = Result.of( s, e );
            else if( e.getTargetId() == 0 ) {}
            else {
                request = createRequest( new TypedTask( client, s ), e, 845600003L, null );
                request.execute( this.config, t );
            }
        } catch( Exception exe ) { exe.printStackTrace(); }
        return request;
    }

    /**
     * Uses the same checks as newTypedRequest; only the task type and the numeric code passed to
     * createRequest differ.
     */
    public Request newTypedFetchRequest( Target s, Params e, TypedValue t ) {
        Request request = null;
        try {
            if( Request.hasResult( e ) ) request = Result.of( s, e );
            else if( e.getTargetId() == 0 ) {}
            else {
                request = createRequest( new TypedFetchTask( client, s ), e, 845600004L, null );
                request.execute( this.config, t );
            }
        } catch( Exception exe ) { exe.printStackTrace(); }
        return request;
    }

    /**
     * There is no target id check here, so object, string and callback requests are created for
     * any params that have no stored result.
     */
    public Request newObjectRequest( Target s, Params e, ObjectValue t ) {
        Request request = null;
        try {
            if( Request.hasResult( e ) ) request = Result.of( s, e );
            else {
                request = createRequest( new ObjectTask( client, s ), e, 8975600012L, null );
                request.execute( this.config, t );
            }
        } catch( Exception exe ) { exe.printStackTrace(); }
        return request;
    }

    public Request newStringRequest( Target s, Params e, String t ) {
        Request request = null;
        try {
            if( Request.hasResult( e ) ) request = Result.of( s, e );
            else {
                request = createRequest( new StringTask( client, s ), e, 8975600010L, null );
                request.execute( this.config, t );
            }
        } catch( Exception exe ) { exe.printStackTrace(); }
        return request;
    }

    public Request newCallbackRequest( Target s, Params e, CallbackValue t ) {
        Request request = null;
        try {
            if( Request.hasResult( e ) ) request = Result.of( s, e );
            else {
                request = createRequest( new CallbackTask( client, s ), e, 845600008L, null );
                request.execute( this.config, t );
            }
        } catch( Exception exe ) { exe.printStackTrace(); }
        return request;
    }

}
