/*
 * Service locator backed by a Dagger object graph, which registers itself as the global current
 * locator when constructed.
 */
package ca.braretec.mob.fx.servicelocator.implementations;

import dagger.ObjectGraph;

public class DaggerServiceLocator extends ServiceLocator {
	
	private final ObjectGraph mGraph;
	
    public DaggerServiceLocator(ObjectGraph graph){
    	mGraph = graph;
        // Throws if a locator is already current, so a second one fails unless setCurrentTest
        // clears it first.
        if ( getCurrent() != null)
            throw new IllegalArgumentException("There can only be one ServiceLocator per app");
        
        setCurrent(this);
    }

    @Override
    public <T> T resolve(Class<T> serviceType){
        return mGraph.get(serviceType);
    }

    @Override
    public <T> T injectDependencies(T any){
        return mGraph.inject(any);
    }
}
