// Stand-in for a component SDK dependency passed through to ProvidedComponent (only its identity is used).
package com.google.firebase.components;

public class ThirdDependency {}
