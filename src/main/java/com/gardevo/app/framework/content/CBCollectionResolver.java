/*
 * Abstract source that loads a collection of T on demand; query may fail with I/O, service or
 * business errors.
 */
package com.gardevo.app.framework.content;

import com.gardevo.app.entity.BizException;
import com.gardevo.app.entity.HasCollection;
import com.gardevo.app.webservice.ServiceException;

import java.io.IOException;

public abstract class CBCollectionResolver<T> {
	public abstract HasCollection<T> query() throws IOException, ServiceException, BizException;
}
